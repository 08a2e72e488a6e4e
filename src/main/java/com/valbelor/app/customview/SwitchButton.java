/*
 * Draws an on/off switch as a rounded track whose color follows the checked state, with a white
 * round thumb at its left or right end. A click flips the state. The starting state comes from the
 * layout's android checked attribute. setChecked ignores a value that is already held; a new value
 * causes a redraw and then a call to the one registered listener.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：圆角底条加圆形滑块，点击切换选中状态
 */
public class SwitchButton extends View {

    /**
     * Called from setChecked only when the value really changes, after the view has been
     * invalidated.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int CHECKED_COLOR = 0xFF00CEC9;
    private static final int UNCHECKED_COLOR = 0xFFDDDDDD;

    /**
     * One paint serves both the track and the thumb, so onDraw sets its color before each shape.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The framework's checked attribute is read by namespace. A view built in code passes null
        // attrs and so starts unchecked. The field is assigned directly here, so neither
        // invalidate nor the listener runs.
        checked = attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "checked", false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时默认 50dp x 30dp
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is EXACTLY or a smaller AT_MOST. For
        // example, density 3 gives 150 x 90 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // Half the height serves as the corner radius, so both ends are semicircles, and also as
        // the thumb's center y.
        float radius = h / 2;
        paint.setColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The thumb radius is radius minus 8% of the height. With h = 90 that is 45 - 7.2 = 37.8
        // px, leaving a rim of track around it.
        float inset = h * 0.08f;
        paint.setColor(Color.WHITE);
        // The thumb center sits one radius in from the right edge when checked, or from the left
        // edge otherwise, so it stays inside the end cap.
        float cx = checked ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }

    // 在点击监听之前切换，监听里读到的是新状态；设置点击监听不会去掉切换
    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    public void toggle() {
        setChecked(!checked);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Because unchanged values return early, toggle always notifies the listener, while
        // repeating setChecked with the same value stays silent.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }
}
