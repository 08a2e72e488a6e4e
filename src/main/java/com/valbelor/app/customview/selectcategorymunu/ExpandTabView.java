/*
 * Builds a row of toggle buttons, each paired with a content view wrapped in a half-screen-high
 * RelativeLayout. One PopupWindow below the row is reused for all buttons. Clicking a button
 * unchecks the previous one, records its index and shows, hides or swaps the popup. Clicking the
 * area around the content closes it. A swap while the popup is open goes through dismiss, after
 * which onDismiss shows the new layout. The context must be an Activity, and a button must have
 * been clicked before toggle is called.
 */
package com.valbelor.app.customview.selectcategorymunu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.valbelor.app.R;
import com.valbelor.framework.utils.log.Logger2;

import java.util.ArrayList;

/**
 * 一排切换按钮，点击后在下方弹出对应的内容布局
 */
@SuppressLint("ResourceAsColor")
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {
	private Context context;
	private PopupWindow popupWindow;

	private ToggleButton selectedButton;
	/**
	 * Index into layouts, read from the tag of the last clicked button.
	 */
	private int selectedIndex;// ToggleButton被选中的索引;
	private final int defaultIndex = 0;
	/**
	 * Read once at construction from the display; used for the popup size and the content height.
	 */
	private int screenWidth;
	private int screenHeight;
	private ArrayList<String> titles = new ArrayList<>();
	private ArrayList<RelativeLayout> layouts = new ArrayList<>();
	private ArrayList<ToggleButton> buttons = new ArrayList<>();

	public ExpandTabView(Context context) {
		super(context);
		initView(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public void setTitle(String valueText) {

	}

	/**
	 * Positions at or beyond the button count are ignored; negative positions are not checked.
	 */
	public void setTitleAt(String valueText, int position) {
		Logger2.log("setTitle(String valueText, int position): size = " + buttons.size() + "; valueText = " + valueText + "; position = " + position);
		if (position < buttons.size()) {
			buttons.get(position).setText(valueText);
		}
	}

	public String getTitleAt(int position) {
		if (position < buttons.size() && buttons.get(position).getText() != null) {
			return buttons.get(position).getText().toString();
		}
		// Returns an empty string for unknown positions or buttons without text.
		return "";
	}

	@SuppressLint("ResourceAsColor")
	public void setItems(ArrayList<String> mTitles, ArrayList<View> views) {
		if (context != null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// titles must hold at least as many entries as views, because titles.get(i) is read
			// for every view index.
			this.titles = mTitles;
			for (int i = 0; i < views.size(); i++) {
				//init content layout
				RelativeLayout layout = new RelativeLayout(context);
				// The content fills the full width and half the screen height; the rest of the
				// full-screen popup shows the layout's background.
				layout.addView(views.get(i), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.5)));
				layouts.add(layout);
				layout.setTag(defaultIndex);
				ToggleButton toggleButton = (ToggleButton) inflater.inflate(R.layout.select_category_menu_toggle_button, ExpandTabView.this, false);
				addView(toggleButton, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				buttons.add(toggleButton);
				// The tag carries the button's index, so the shared click logic knows which layout
				// to show.
				toggleButton.setTag(i);
				toggleButton.setText(titles.get(i));

				//init listener
				layout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping inside the popup but outside the content closes it and unchecks
						// the button.
						dismissPopup();
					}
				});

				layout.setBackgroundColor(context.getResources().getColor(R.color.popup_main_background));

				toggleButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ToggleButton tButton = (ToggleButton) v;
						// Unchecking the previous button keeps at most one button checked.
						if (selectedButton != null && selectedButton != tButton) {
							selectedButton.setChecked(false);
						}
						selectedButton = tButton;
						selectedIndex = (Integer) selectedButton.getTag();
						// ToggleButton flips its checked state before onClick runs, so isChecked
						// here reflects the new state.
						showOrDismissPopup();
						if (buttonClickListener != null) {
							if (tButton.isChecked()) {
								// The listener fires only when a button becomes checked, not when
								// a click closes the popup.
								buttonClickListener.onClick(selectedIndex);
							}
						}
					}
				});
			}
		}
	}

	/**
	 * 显示或隐藏popview
	 */
	public void toggle() {
		// selectedButton must be non-null, so a button must have been clicked before this is
		// called.
		if (!selectedButton.isChecked()) {
			dismissPopup();
		} else {
			showOrDismissPopup();
		}
	}

	private void showOrDismissPopup() {
		if (popupWindow == null) {
			// Created on the first click, sized to the screen, and reused for every button
			// afterwards.
			popupWindow = new PopupWindow(layouts.get(selectedIndex), screenWidth, screenHeight);
			popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(true);
		}
		if (selectedButton.isChecked()) {
			if (!popupWindow.isShowing()) {
				showPopup(selectedIndex);
			} else {
				// The popup is open with another button's layout, so it is dismissed first and
				// onDismiss shows the new layout.
				popupWindow.setOnDismissListener(this);
				popupWindow.dismiss();
			}
		} else {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}

	private void showPopup(int index) {
		// The content is replaced only when it differs from the layout for this index.
		if (popupWindow.getContentView() != layouts.get(index)) {
			popupWindow.setContentView(layouts.get(index));
		}
		// Anchored directly under this row with no offset.
		popupWindow.showAsDropDown(ExpandTabView.this, 0, 0);
	}

	public boolean dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			// Unchecking keeps the button in step with the closed popup; the return value tells
			// callers whether anything was closed.
			popupWindow.dismiss();
			if (selectedButton != null) {
				selectedButton.setChecked(false);
			}
			return true;
		} else {
			return false;
		}
	}

	private void initView(Context context) {
		this.context = context;
		// The context must be an Activity; any other Context makes this cast fail.
		this.screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
		this.screenHeight = ((Activity) this.context).getWindowManager().getDefaultDisplay().getHeight();

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	@Override
	public void onDismiss() {
		// Reached only through the swap dismissal in showOrDismissPopup; clearing the listener
		// stops ordinary dismissals from reopening the popup.
		showPopup(selectedIndex);
		popupWindow.setOnDismissListener(null);

	}

	public interface OnButtonClickListener{
		/**
		 * click item
		 * @param position	item position
		 */
		public void onClick(int position);
	}

	/**
	 * Receives the index of a button when it becomes checked.
	 */
	private OnButtonClickListener buttonClickListener;

	public void setOnButtonClickListener(OnButtonClickListener listener){
		buttonClickListener = listener;

	}
}
