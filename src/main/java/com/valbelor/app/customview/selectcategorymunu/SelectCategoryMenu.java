/*
 * Two-column category picker. The left ListView holds the given categories after a leading "全部"
 * (all) entry, and the right ListView holds the entries passed to setRightList. Left clicks report
 * the chosen entity through OnSelectListener, and the caller loads and passes the matching right
 * list. Right clicks report the entity, store its label for getShowText and remember both
 * positions, so the highlight returns when the same left category's list is set again. setLists is
 * an older string-array path that swaps the right list locally on each left click.
 */
package com.valbelor.app.customview.selectcategorymunu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valbelor.app.R;
import com.valbelor.app.customview.selectcategorymunu.adapter.ChooseItemAdapter;
import com.valbelor.app.customview.selectcategorymunu.adapter.RightMenuAdapter;
import com.valbelor.app.customview.selectcategorymunu.listener.ItemClickListener;
import com.valbelor.app.konami.model.ListCategoryEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SelectCategoryMenu extends LinearLayout {

	private ListView leftListView;
	private ListView rightListView;

	private String[] leftTitles;
	private String[][] rightTitlesArray;
	/**
	 * Backing list for the left adapter; it is refilled on each setLeftList call.
	 */
	private ArrayList<String> leftNames = new ArrayList<String>();
	/**
	 * The right adapter holds this same instance, so clearing and refilling it followed by
	 * notifyDataSetChanged updates the visible list.
	 */
	private LinkedList<String> rightNames = new LinkedList<String>();
	/**
	 * Right-hand names for each left index; filled only by setLists.
	 */
	private SparseArray<LinkedList<String>> rightNamesByLeft = new SparseArray<LinkedList<String>>();
	List<ListCategoryEntity> leftList;
	List<ListCategoryEntity> rightList;

	private OnSelectListener selectListener;

	private Context context;
	/**
	 * Right index of the last right click, or -1 before any right click.
	 */
	private int rightPosition = -1;

	private ChooseItemAdapter leftAdapter;
	private RightMenuAdapter rightAdapter;
	/**
	 * Left index that was selected when the last right click happened.
	 */
	private int leftPosition = 0;
	private String showText = "";

	public SelectCategoryMenu(Context context) {
		super(context);
		initView(context);
	}

	public SelectCategoryMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.select_category_menu_view_first_level, this, true);
		leftListView = (ListView) findViewById(R.id.listView);
		rightListView = (ListView) findViewById(R.id.listView2);
		this.context = context;
	}

	public void setLeftList(List<ListCategoryEntity> leftList) {
		this.leftList = leftList;
		if (null == this.leftList) {
			this.leftList = new ArrayList<>();
		}
		// The "all" entry is inserted into the given list itself at index 0, so adapter positions
		// match leftList indices; each call inserts another entry into that list.
		this.leftList.add(0, getAllListCategoryEntity());

		leftNames.clear();
		for (int i = 0; i < this.leftList.size(); i++) {
			leftNames.add(this.leftList.get(i).getName());
		}
		leftAdapter = new ChooseItemAdapter(context, leftNames, R.drawable.select_category_menu_choose,
				R.drawable.select_category_menu_choose_eara_item_selector,R.color.color_black_333333,R.color.dark_9);
		leftAdapter.setTextSize(14);
		// Restores the left highlight to the category of the last right click.
		leftAdapter.setSelectionSilently(leftPosition);
		leftListView.setAdapter(leftAdapter);
		leftAdapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				if (selectListener != null) {
					// position indexes leftList directly, where 0 is the added "all" entity.
					selectListener.onLeftSelected(SelectCategoryMenu.this.leftList.get(position));
				}
			}
		});

	}

	/**
	 * Builds a new placeholder entity with id, Lft and Rgt set to 0. It is used as the left list's
	 * leading entry and as the whole right list when none is given.
	 */
	public ListCategoryEntity getAllListCategoryEntity(){
		ListCategoryEntity listCategoryEntity = new ListCategoryEntity();
		listCategoryEntity.setId(0);
		listCategoryEntity.setLft(0);
		listCategoryEntity.setRgt(0);
		listCategoryEntity.setName("全部");
		return listCategoryEntity;
	}

	public void setRightList(List<ListCategoryEntity> rightList) {
		this.rightList = rightList;
		// A null list becomes a single "all" entry.
		if(null == this.rightList){
			this.rightList = new ArrayList<>();
			this.rightList.add(getAllListCategoryEntity());
		}
		if (null != rightNames) {
			rightNames.clear();
		}
		for (int i = 0; i < this.rightList.size(); i++) {
			// The first row always reads "全部", whatever the first entity's name is; clicking it
			// still reports rightList.get(0).
			if(0 == i){
				rightNames.add("全部");
			}else {
				rightNames.add(this.rightList.get(i).getName());
			}
		}
		rightAdapter = new RightMenuAdapter(context, rightNames, R.drawable.select_category_menu_choose_item,
				R.drawable.select_category_menu_choose_plate_item_selector,R.color.color_37_blue,R.color.dark_9);
		rightAdapter.setTextSize(14);
		rightListView.setAdapter(rightAdapter);
		// The stored right highlight returns only while the left selection equals the category it
		// was chosen under. For example, after choosing left 2 and right 3, a right list set while
		// left 4 is selected shows no highlight.
		if (null != leftAdapter && leftAdapter.getSelection() == leftPosition) {
			if (rightPosition != -1) {
				rightAdapter.setSelectionSilently(rightPosition);
			}
		}
		rightAdapter.setItemClickListener(new ItemClickListener() {

			@Override
			public void onItemClick(View v, int position) {
				showText = rightNames.get(position);
				if (selectListener != null) {
					selectListener.onRightSelected(SelectCategoryMenu.this.rightList.get(position));
				}
				if (null != leftAdapter) {
					// Records which left category the right choice belongs to, for the check in
					// setRightList.
					leftPosition = leftAdapter.getSelection();
				}
				rightPosition = position;
			}
		});
	}

	@Deprecated
	public void setLists(String[] leftTitles, String[][] rightTitles) {
		this.leftTitles = leftTitles;
		this.rightTitlesArray = rightTitles;
		// rightTitles needs at least leftTitles.length rows, because row i is read for every left
		// index.
		for (int i = 0; i < this.leftTitles.length; i++) {
			leftNames.add(this.leftTitles[i]);
			LinkedList<String> subList = new LinkedList<String>();
			for(int j = 0; j < this.rightTitlesArray[i].length; j++){
				subList.add(this.rightTitlesArray[i][j]);
			}
			rightNamesByLeft.put(i, subList);
		}

		leftAdapter = new ChooseItemAdapter(context, leftNames, R.drawable.select_category_menu_choose,
				R.drawable.select_category_menu_choose_eara_item_selector);
		leftAdapter.setTextSize(12);
		leftAdapter.setSelectionSilently(leftPosition);
		leftListView.setAdapter(leftAdapter);
		leftAdapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// Positions without a row in rightNamesByLeft leave the right list unchanged.
				if (position < rightNamesByLeft.size()) {
					rightNames.clear();
					rightNames.addAll(rightNamesByLeft.get(position));
					rightAdapter.notifyDataSetChanged();
				}
			}
		});
		// Preloads the right column for the restored left position.
		if (leftPosition < rightNamesByLeft.size()) {
			rightNames.addAll(rightNamesByLeft.get(leftPosition));
		}
		rightAdapter = new RightMenuAdapter(context, rightNames, R.drawable.select_category_menu_choose_item,
				R.drawable.select_category_menu_choose_plate_item_selector);
		rightAdapter.setTextSize(12);
		rightAdapter.setSelectionSilently(rightPosition);
		rightListView.setAdapter(rightAdapter);
		rightAdapter.setItemClickListener(new ItemClickListener() {

			@Override
			public void onItemClick(View v, int position) {
				showText = rightNames.get(position);
				if (selectListener != null) {
					selectListener.onRightSelected(SelectCategoryMenu.this.rightList.get(position));
				}
			}
		});
		// showText is restored only when the remembered right index falls inside the current right
		// list.
		if (rightPosition >= 0 && rightPosition < rightNames.size()) {
			showText = rightNames.get(rightPosition);
		}
		refreshSelection();
	}

	public void refreshSelection() {
		// Scrolls both lists to the remembered positions.
		leftListView.setSelection(leftPosition);
		rightListView.setSelection(rightPosition);
	}

	public String getShowText() {
		return showText;
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.selectListener = listener;
	}

	public interface OnSelectListener {
		void onRightSelected(ListCategoryEntity entity);
		void onLeftSelected(ListCategoryEntity entity);
	}

}
