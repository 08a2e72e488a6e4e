/*
 * Shows the indicator as text such as 3/5 instead of dots; init stores the total and sets white
 * text and its alignment.
 */
package com.valbelor.app.customview.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.valbelor.app.customview.rollviewpager.HintView;

/**
 * 轮播图下方的原生文字个数提示器
 */
public class TextHintView extends TextView implements HintView {
    private int count;

    public TextHintView(Context context) {
        super(context);
    }

    public TextHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(int len, int gravity) {
        count = len;
        setTextColor(Color.WHITE);
        // Uses the same gravity codes as ShapeHintView: 0 left, 1 centre, 2 right.
        switch (gravity) {
            case 0:
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                setGravity(Gravity.CENTER);
                break;
            case 2:
                setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // The index is zero-based, so current 2 with count 5 reads 3/5; no range check is applied.
        setText((current + 1) + "/" + count);
    }
}
