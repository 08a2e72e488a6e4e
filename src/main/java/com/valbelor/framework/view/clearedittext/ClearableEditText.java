/*
 * Shows a clear icon as the right compound drawable only while the field has focus and text, and
 * treats a touch released over that icon's strip as a clear action. updateClearIcon recomputes the
 * icon's visibility after every text or focus change. onTouchEvent reads the right drawable to
 * tell whether the icon is showing.
 */
package com.valbelor.framework.view.clearedittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有焦点且有文字时右侧显示清除图标，点击后清空文字并通知 OnClearTextListener
 */
public class ClearableEditText extends AppCompatEditText {
    /**
     * The icon shown while clearing is possible. Its bounds are set once in the constructor, and
     * they also fix the width of the area that can be tapped.
     */
    private Drawable clearDrawable;
    private OnClearTextListener onClearTextListener;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A clear icon set in the layout as the right drawable is used; otherwise the platform one.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is sized to 1.2 times the text size, so 30 pixel text gives a 36 pixel square.
        // setCompoundDrawables needs these bounds to draw it.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnClearTextListener(OnClearTextListener listener) {
        onClearTextListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is showing; while it is hidden, touches fall
        // through to normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the icon's left edge to the right edge of the view. A field
            // 400 wide with 20 of right padding and a 36 pixel icon clears on touches at x 344 or
            // more.
            int left = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= left) {
                // Clearing the text fires onTextChanged, which hides the icon again.
                setText("");
                if (onClearTextListener != null) {
                    onClearTextListener.onClearText();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // Only reachable while the view has the constructor's drawable set up.
        if (clearDrawable == null) {
            return;
        }
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // The other three compound drawables are passed back unchanged, so only the right one
        // toggles.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    public interface OnClearTextListener {
        void onClearText();
    }
}
