/*
 * A numeric EditText that hides its own text and instead draws a row of equal rounded boxes, one
 * digit per box, with the next empty box outlined in the focus colour. init sets the input rules
 * and paints once, and setPasswordLength changes the box count and the length filter together.
 * onMeasure raises the height to fit one box, and onDraw recomputes box size and position from the
 * current size on every frame. onSelectionChanged keeps the caret at the end, so the text only
 * grows or shrinks from its last digit.
 */
package com.valbelor.app.sqstar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * 验证码输入框：一排固定数量（默认 4 个）的方格，每格显示一位数字。
 * 输入总是追加在末尾，所以第 N 位输入时 TextWatcher 收到的 start 就是 N-1。
 */
public class PasswordInput extends EditText {

    private static final int DEFAULT_LENGTH = 4;

    private int length = DEFAULT_LENGTH;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Spacing between boxes and corner radius, in pixels scaled by density in init.
     */
    private float gap;
    private float radius;

    public PasswordInput(Context context) {
        super(context);
        init();
    }

    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The length filter caps input at the box count, so no digit ever lands outside a box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // With the caret hidden and long press off, the user cannot start selecting a range or
        // open the text menu.
        setCursorVisible(false);
        setLongClickable(false);
        // A transparent background leaves only the drawn boxes visible.
        setBackgroundColor(Color.TRANSPARENT);
        float density = getResources().getDisplayMetrics().density;
        gap = 12 * density;
        radius = 4 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(density);
        focusPaint.setColor(Color.parseColor("#00CEC9"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
    }

    /**
     * 方格个数，也是可输入的最多位数
     */
    public void setPasswordLength(int length) {
        this.length = length;
        // The filter is replaced together with the count, so the two match; invalidate redraws
        // with the new number of boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        invalidate();
    }

    public int getPasswordLength() {
        return length;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 高度至少放得下一个方格
        int width = getMeasuredWidth();
        // Example: width 300 px, density 2 (gap 24) and four boxes give (300 - 3 * 24) / 4 = 57 px
        // per box.
        float box = (width - gap * (length - 1)) / length;
        // The minimum is the box width capped at 56 dp. With the numbers above it is min(57, 112)
        // = 57, so a measured height of 40 becomes 57.
        int minHeight = (int) Math.min(box, 56 * getResources().getDisplayMetrics().density);
        if (getMeasuredHeight() < minHeight) {
            setMeasuredDimension(width, minHeight);
        }
    }

    /**
     * 不画 EditText 自己的文字，只画方格和每格里的一位数字；下一位要输入的方格高亮
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // The box is the smaller of the width share and the full height, so boxes stay square and
        // fit both ways.
        float box = Math.min((width - gap * (length - 1)) / length, height);
        // Centres the row. Example: width 400, height 57 and gap 24 give a box of 57 and left =
        // (400 - 228 - 72) / 2 = 50.
        float left = (width - box * length - gap * (length - 1)) / 2;
        float top = (height - box) / 2;
        CharSequence text = getText();
        int count = text == null ? 0 : text.length();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so this baseline centres the glyphs vertically in the view.
        float baseline = height / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < length; i++) {
            float x = left + i * (box + gap);
            rect.set(x, top, x + box, top + box);
            // Only the box at index count, the next one to fill, gets the focus outline. With all
            // four digits entered, count is 4 and no box is highlighted.
            canvas.drawRoundRect(rect, radius, radius, i == count && isFocused() ? focusPaint : borderPaint);
            if (i < count) {
                canvas.drawText(String.valueOf(text.charAt(i)), rect.centerX(), baseline, textPaint);
            }
        }
    }

    /**
     * 光标固定在末尾，输入只能追加、删除只能从末位开始
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        // Any caret move away from the end, such as a tap, is undone. setSelection calls this
        // method again with the end position, and that second call reaches super.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
