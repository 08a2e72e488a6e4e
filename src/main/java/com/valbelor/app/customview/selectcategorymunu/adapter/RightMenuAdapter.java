/*
 * Adapter for a single-choice list whose rows show a title and a marker icon. It is backed by
 * either a List or an array. Each row carries its position as a tag, and the shared click listener
 * selects that position, redraws and then notifies an optional ItemClickListener. A row counts as
 * selected when its title equals the stored selected text; it then gets the selected icon, and
 * otherwise the normal one. Text colour and typeface change only when a non-zero selected colour
 * was given.
 */
package com.valbelor.app.customview.selectcategorymunu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.customview.selectcategorymunu.listener.ItemClickListener;

import java.util.List;

public class RightMenuAdapter extends ArrayAdapter<String> {

    private List<String> items;
    private String[] itemArray;
    private Context context;
    /**
     * Selected title text. Every row with an equal title shows the selected icon, so duplicate
     * titles are marked together.
     */
    private String selectedItem = "";
    /**
     * -1 means nothing is selected, and getSelection returns it before the first select.
     */
    private int selectedPosition = -1;
    private int normalTextColor;
    private int selectedTextColor;
    private int normalIcon;
    private int selectedIcon;
    private View.OnClickListener clickListener;
    private ItemClickListener itemClickListener;
    private float textSize;

    /**
     * The parameters are named as backgrounds, but they are passed on as the selected and normal
     * icon ids, with both colours set to 0.
     */
    public RightMenuAdapter(Context context, List<String> objects, int selectedBackground, int normalBackground) {
        this(context, objects, selectedBackground, normalBackground, 0, 0);
    }

    public RightMenuAdapter(Context context, List<String> objects,
                            int selectedIcon, int normalIcon,
                            int selectedTextColor, int normalTextColor) {
        super(context, R.string.no_data, objects);
        this.context = context;
        items = objects;
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        this.selectedTextColor = selectedTextColor;
        this.normalTextColor = normalTextColor;
        initClickListener();
    }

    /**
     * The array form leaves both colours at 0, so only the icon marks the selection.
     */
    public RightMenuAdapter(Context context, String[] objects,
                            int selectedIcon, int normalIcon) {
        super(context, R.string.no_data, objects);
        this.context = context;
        itemArray = objects;
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        initClickListener();
    }

    private void initClickListener() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set in getView is the position this row was last bound to.
                selectedPosition = (Integer) v.getTag();
                select(selectedPosition);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, selectedPosition);
                }
            }
        };
    }

    /**
     * A position at or past the end is ignored and keeps the previous selection. With 3 items,
     * select(3) neither changes the state nor redraws.
     */
    public void select(int position) {
        if (items != null && position < items.size()) {
            selectedPosition = position;
            selectedItem = items.get(position);
            notifyDataSetChanged();
        } else if (itemArray != null && position < itemArray.length) {
            this.selectedPosition = position;
            selectedItem = itemArray[position];
            notifyDataSetChanged();
        }
    }

    /**
     * The position is stored even when it is out of range, and nothing is redrawn. The text
     * changes only for a valid position, and getSelection then reports -1 for an invalid one.
     */
    public void setSelectionSilently(int position) {
        this.selectedPosition = position;
        if (items != null && position < items.size()) {
            selectedItem = items.get(position);
        } else if (itemArray != null && position < itemArray.length) {
            selectedItem = itemArray[position];
        }
    }

    /**
     * Only one backing store is non-null, so the order of the checks does not matter.
     */
    public int getSelection() {
        if (itemArray != null && selectedPosition < itemArray.length) {
            return selectedPosition;
        } else if (items != null && selectedPosition < items.size()) {
            return selectedPosition;
        } else {
            return -1;
        }
    }

    /**
     * Applied in sp to the title on each getView call. It is 0 until set.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView itemTitle;
        ImageView itemSelect;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.select_category_right_menu_choose_item, parent, false);
        } else {
            view = convertView;
        }
        // Both children are looked up on every call because the recycled row keeps no holder.
        itemTitle = (TextView) view.findViewById(R.id.item_title);
        itemSelect = (ImageView) view.findViewById(R.id.item_select);
        // The tag goes on the row root, which is also the view given the click listener. onClick
        // therefore reads the position from the view it receives.
        view.setTag(position);
        String text = "";
        if (items != null) {
            // A position past the end gives an empty title instead of throwing.
            text = position < items.size() ? items.get(position) : "";
        } else if (itemArray != null) {
            text = position < itemArray.length ? itemArray[position] : "";
        }
        itemTitle.setText(text);
        itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        if (selectedItem != null && selectedItem.equals(text)) {
            if (selectedTextColor != 0) {
                itemTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                itemTitle.setTextColor(context.getResources().getColor(selectedTextColor));
            }
            itemSelect.setImageResource(selectedIcon);
        } else {
            if (selectedTextColor != 0) {
                // The typeface is reset only in this coloured branch. With a colour of 0, neither
                // branch changes the title's typeface or colour.
                itemTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                itemTitle.setTextColor(context.getResources().getColor(normalTextColor));
            }
            itemSelect.setImageResource(normalIcon);
        }
        // The padding is 20 raw pixels on the whole row, not dp.
        view.setPadding(20, 0, 0, 0);
        view.setOnClickListener(clickListener);
        return view;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
