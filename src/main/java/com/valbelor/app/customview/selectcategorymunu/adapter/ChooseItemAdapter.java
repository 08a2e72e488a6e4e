/*
 * Adapter for a single-choice list of text rows. It is backed by either a List or an array, since
 * each constructor sets only one. Every row shares one click listener, which reads the row
 * position from the view's tag, selects that row, redraws the list and then tells an optional
 * ItemClickListener. The selection is stored both as a position and as its text, and getView
 * highlights rows by comparing text. select redraws the list, while setSelectionSilently only
 * changes the state used at the next redraw.
 */
package com.valbelor.app.customview.selectcategorymunu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.customview.selectcategorymunu.listener.ItemClickListener;

import java.util.List;

public class ChooseItemAdapter extends ArrayAdapter<String> {

    private List<String> items;
    private String[] itemArray;
    private Context context;
    /**
     * Text of the selected row. Every row whose text equals it is drawn as selected, so duplicate
     * strings are highlighted together.
     */
    private String selectedItem = "";
    /**
     * -1 means nothing is selected, and getSelection returns that value before the first select.
     */
    private int selectedPosition = -1;
    private int normalTextColor;
    private int selectedTextColor;
    private int normalBackground;
    private int selectedBackground;
    private View.OnClickListener clickListener;
    private ItemClickListener itemClickListener;
    private float textSize;

    /**
     * Passes 0 for both colours. With 0, getView leaves text colour and bold untouched.
     */
    public ChooseItemAdapter(Context context, List<String> objects,
                             int selectedBackground, int normalBackground) {
        this(context, objects, selectedBackground, normalBackground,
                0, 0);
    }

    public ChooseItemAdapter(Context context, List<String> objects,
                             int selectedBackground, int normalBackground,
                             int selectedTextColor, int normalTextColor) {
        super(context, R.string.no_data, objects);
        this.context = context;
        items = objects;
        this.selectedBackground = selectedBackground;
        this.normalBackground = normalBackground;
        this.selectedTextColor = selectedTextColor;
        this.normalTextColor = normalTextColor;
        initClickListener();
    }

    /**
     * The array form never sets text colours, so they stay 0 and only the background and the
     * normal typeface follow the selection.
     */
    public ChooseItemAdapter(Context context, String[] objects,
                             int selectedBackground, int normalBackground) {
        super(context, R.string.no_data, objects);
        this.context = context;
        itemArray = objects;
        this.selectedBackground = selectedBackground;
        this.normalBackground = normalBackground;
        initClickListener();
    }

    private void initClickListener() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getView stores the position as the tag, so the tag holds the position this row
                // was last bound to.
                selectedPosition = (Integer) v.getTag();
                select(selectedPosition);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, selectedPosition);
                }
            }
        };
    }

    /**
     * Out-of-range positions are ignored and keep the previous selection. For example, with 3
     * items, select(5) changes nothing and does not redraw.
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
     * Unlike select, this stores the position even when it is out of range, and it never calls
     * notifyDataSetChanged. With 3 items, position 5 keeps the old text, but getSelection then
     * returns -1.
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
     * Only one of itemArray and items is non-null, so the order of the checks makes no difference.
     * A stored position at or past the end reports -1.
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
     * Applied in sp on every getView call. Until it is set, the field is 0.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        // Recycled rows are reused as they are, so the tag, text, size, background and listener
        // are set again below.
        if (convertView == null) {
            view = (TextView) LayoutInflater.from(context).inflate(
                    R.layout.select_category_menu_choose_item, parent,
                    false);
        } else {
            view = (TextView) convertView;
        }
        view.setTag(position);
        String text = "";
        if (items != null) {
            // A position past the end is drawn as an empty row instead of throwing.
            text = position < items.size() ? items.get(position) : "";
        } else if (itemArray != null) {
            text = position < itemArray.length ? itemArray[position] : "";
        }
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        if (selectedItem != null && selectedItem.equals(text)) {
            if (selectedTextColor != 0) {
                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                view.setTextColor(context.getResources().getColor(selectedTextColor));
            }
            view.setBackgroundDrawable(context.getResources().getDrawable(selectedBackground));
        } else {
            if (selectedTextColor != 0) {
                view.setTextColor(context.getResources().getColor(normalTextColor));
            }
            // The normal typeface is reset here whatever the colours are, which clears any bold
            // left on a recycled row.
            view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            view.setBackgroundDrawable(context.getResources().getDrawable(normalBackground));
        }
        // The padding is 20 raw pixels, not dp.
        view.setPadding(20, 0, 0, 0);
        view.setOnClickListener(clickListener);
        return view;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
