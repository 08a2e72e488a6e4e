/*
 * A horizontal minus, number, plus stepper that holds an integer quantity (default 1) between
 * minQuantity and maxQuantity (defaults 0 and Integer.MAX_VALUE). Each click moves the value by
 * one through changeQuantity, which stores it, refreshes the views and notifies the listener with
 * programmatically false. A click that would leave the range only calls onLimitReached.
 * setQuantity takes the same path with programmatically true. updateViews keeps the text and the
 * enabled state of both buttons in step with the fields, which is why every setter calls it.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbelor.app.R;

/**
 * 数量选择控件：“-” 数量 “+”，数量限制在 [minQuantity, maxQuantity] 之内
 */
public class QuantityView extends LinearLayout implements View.OnClickListener {

    public interface OnQuantityChangeListener {
        /**
         * programmatically 为 true 表示数量由代码设置，不是用户点击
         */
        void onQuantityChanged(int oldQuantity, int newQuantity, boolean programmatically);

        /**
         * 已到上限或下限时用户仍在点击
         */
        void onLimitReached();
    }

    private final TextView removeView;
    private final TextView quantityText;
    private final TextView addView;
    private int quantity = 1;
    private int minQuantity = 0;
    private int maxQuantity = Integer.MAX_VALUE;
    private OnQuantityChangeListener onQuantityChangeListener;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 28dp in pixels. It is the side of each button and the height of the row, and the number
        // gets at least 1.5 times this width, for example 84px when size is 56px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        removeView = createButton("-");
        quantityText = new TextView(context);
        quantityText.setGravity(Gravity.CENTER);
        quantityText.setTextColor(getResources().getColor(R.color.quantity_text));
        quantityText.setMinWidth(size * 3 / 2);
        addView = createButton("+");
        // The order in which children are added sets their order on screen: minus, number, plus.
        addView(removeView, new LayoutParams(size, size));
        addView(quantityText, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        addView(addView, new LayoutParams(size, size));
        removeView.setOnClickListener(this);
        addView.setOnClickListener(this);
        updateViews();
    }

    private TextView createButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(R.drawable.bg_quantity_button);
        return button;
    }

    @Override
    public void onClick(View v) {
        // Only the plus button counts as add; any other clicked view is treated as minus.
        int newQuantity = v == addView ? quantity + 1 : quantity - 1;
        // Example: at quantity 0 with minQuantity 0, minus gives -1. That value is rejected and
        // reported as a limit, not a change.
        if (newQuantity > maxQuantity || newQuantity < minQuantity) {
            if (onQuantityChangeListener != null) {
                onQuantityChangeListener.onLimitReached();
            }
            return;
        }
        changeQuantity(newQuantity, false);
    }

    private void changeQuantity(int newQuantity, boolean programmatically) {
        // The previous value is captured before the field is overwritten, so the listener receives
        // both old and new.
        int oldQuantity = quantity;
        quantity = newQuantity;
        updateViews();
        if (onQuantityChangeListener != null) {
            onQuantityChangeListener.onQuantityChanged(oldQuantity, newQuantity, programmatically);
        }
    }

    private void updateViews() {
        quantityText.setText(String.valueOf(quantity));
        removeView.setEnabled(quantity > minQuantity);
        addView.setEnabled(quantity < maxQuantity);
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Applies the value as given, without the range check that clicks go through, and notifies
     * with programmatically true. Callers keep the value within the bounds.
     */
    public void setQuantity(int newQuantity) {
        changeQuantity(newQuantity, true);
    }

    /**
     * Changing a bound only refreshes the button states. The current quantity is left as it is,
     * even if it now falls outside the new bound.
     */
    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
        updateViews();
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
        updateViews();
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.onQuantityChangeListener = listener;
    }
}
