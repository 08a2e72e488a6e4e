/*
 * Builds one TextView whose background is a rounded, stroked GradientDrawable, through chained
 * setters that return the builder. The constructor creates both the drawable and the view and
 * applies the defaults: white fill, 1 dp corners, a 1 dp light-blue stroke, 20 px text and 4 dp by
 * 2 dp padding. Each setter edits that same view or drawable. build() attaches the drawable as the
 * background and returns the view, so one builder yields one view and a second build() returns the
 * same instance.
 */
package com.valbelor.app.customview.countdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 可以设置背景的TextView工具类.
 */
public class StyledTextBuilder {

    private GradientDrawable background;
    private TextView textView;
    private Context context;

    public StyledTextBuilder(Context context) {
        this.context = context;
        background = new GradientDrawable();
        textView = new TextView(this.context);
        initBackground();
        initTextView();
    }

    private void initBackground() {
        background.setColor(context.getResources().getColor(android.R.color.white));
        background.setCornerRadius(dpToPx(1));
        background.setStroke(dpToPx(1), context.getResources().getColor(android.R.color.holo_blue_light));
    }

    private void initTextView() {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        textView.setPadding(dpToPx(4), dpToPx(2), dpToPx(4), dpToPx(2));
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 1 dp gives 2.75 + 0.5 = 3.25, cast to 3.
     */
    private int dpToPx(float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    private boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Callers pass colors without '#', so "FF0000" becomes "#FF0000"; Color.parseColor throws
     * IllegalArgumentException for text it cannot parse.
     */
    private int parseColor(String s) {
        String str = "#" + s;
        return Color.parseColor(str);
    }

    /**
     * 恢复默认圆角, 参数不使用.
     */
    public void resetCornerRadius(int dp) {
        background.setCornerRadius(dpToPx(1));
    }

    public StyledTextBuilder setTextColor(String s) {
        if (!isEmpty(s)) {
            // A malformed color is swallowed here, leaving the previous text color in place.
            try {
                int color = parseColor(s);
                textView.setTextColor(color);
            } catch (Exception ignore) {
            }
        }
        return this;
    }

    public StyledTextBuilder setBackgroundColor(String s) {
        // Unlike setTextColor, a malformed string throws to the caller; null or empty keeps the
        // white default.
        if (!isEmpty(s)) {
            int color = parseColor(s);
            background.setColor(color);
        }
        return this;
    }

    public StyledTextBuilder setStrokeColor(String s) {
        if (!isEmpty(s)) {
            int color = parseColor(s);
            // The stroke width stays 1 dp; only its color changes.
            background.setStroke(dpToPx(1), color);
        }
        return this;
    }

    public StyledTextBuilder setCornerRadius(int dp) {
        // A value of 0 gives square corners; the number is converted from dp, so 4 becomes 8 px at
        // density 2.
        background.setCornerRadius(dpToPx(dp));
        return this;
    }

    public StyledTextBuilder setText(String s) {
        // Null or empty leaves the current text unchanged, so this setter cannot clear text.
        if (!isEmpty(s)) {
            textView.setText(s);
        }
        return this;
    }

    public StyledTextBuilder setTextSize(int sp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public TextView build() {
        // The drawable stays shared with the returned view, so setters called after build() still
        // change that view's background.
        textView.setBackgroundDrawable(background);
        return textView;
    }
}
