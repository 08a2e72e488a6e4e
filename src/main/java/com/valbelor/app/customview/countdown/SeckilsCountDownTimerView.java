/*
 * Shows a countdown as hour, minute and second value boxes, each followed by a white unit label,
 * in a horizontal row, and hides the leading fields as they run out. The constructors read the
 * CountDownTimeStyle attributes and build the three value boxes once through StyledTextBuilder.
 * rebuild() then creates fresh unit labels and lays out all six children. setDownTime and
 * setDownTimerListener store state that start() reads; start() cancels any earlier timer and
 * starts a new one ticking each second. Each tick formats the remaining time, drops the hour pair
 * and later the minute pair once they reach zero, and paints the value text white.
 */
package com.valbelor.app.customview.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.customview.countdown.listener.CountDownListener;

/**
 * 倒计时View, 可以设置时间, 也可以设置监听器.
 */
public class SeckilsCountDownTimerView extends LinearLayout {

    private CountDownTimer timer;
    private TextView hourValueView;
    private TextView minuteValueView;
    private TextView secondValueView;
    private TextView hourUnitView;
    private TextView minuteUnitView;
    private TextView secondUnitView;
    private CountDownListener listener;
    private int duration;
    private String textColor;
    private String strokeColor;
    private String backgroundColor;
    private int styleResId;
    private int textSize;
    private int cornerRadius;
    /**
     * The constructor's context, used by the label factories, the value builder and the white
     * color lookups.
     */
    private Context context;

    public SeckilsCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }

    public SeckilsCountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeckilsCountDownTimerView(Context context) {
        this(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownTimeStyle);
        // Index 0 is read here as a resource id, not as a color as in CountDownTimerView.
        styleResId = a.getResourceId(0, 0);
        textColor = a.getString(1);
        strokeColor = a.getString(2);
        backgroundColor = a.getString(3);
        // When the attribute is absent these fall back to 10 and 1 pixels; StyledTextBuilder then
        // applies the numbers as sp and dp.
        textSize = a.getDimensionPixelOffset(4, 10);
        cornerRadius = a.getDimensionPixelOffset(5, 1);
        a.recycle();

        createValueViews();
        rebuild();
    }

    private void createValueViews() {
        hourValueView = createValueView(backgroundColor, textColor);
        minuteValueView = createValueView(backgroundColor, textColor);
        secondValueView = createValueView(backgroundColor, textColor);
    }

    /**
     * Public so a caller can restore the full six-part row after ticks have removed the hour or
     * minute pairs, because start() alone does not re-add them. Unit labels are recreated each
     * time, while the three value boxes are reused with their current text.
     */
    public void rebuild() {
        removeAllViews();
        createHourUnit();
        createMinuteUnit();
        createSecondUnit();
        addView(hourValueView);
        addView(hourUnitView);
        addView(minuteValueView);
        addView(minuteUnitView);
        addView(secondValueView);
        addView(secondUnitView);
    }

    /**
     * Each unit factory replaces its field with a new 14 sp white label holding its unit
     * character.
     */
    private TextView createHourUnit() {
        hourUnitView = null;
        hourUnitView = new TextView(context);
        hourUnitView.setTextColor(Color.WHITE);
        hourUnitView.setText("时");
        hourUnitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return hourUnitView;
    }

    private TextView createMinuteUnit() {
        minuteUnitView = null;
        minuteUnitView = new TextView(context);
        minuteUnitView.setTextColor(Color.WHITE);
        minuteUnitView.setText("分");
        minuteUnitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return minuteUnitView;
    }

    private TextView createSecondUnit() {
        secondUnitView = null;
        secondUnitView = new TextView(context);
        // Uses the app's white color resource, while the hour and minute labels use Color.WHITE.
        secondUnitView.setTextColor(context.getResources().getColor(R.color.white));
        secondUnitView.setText("秒");
        secondUnitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return secondUnitView;
    }

    /**
     * Sets stroke, fill, size and radius only; the text color is applied by setSecond on each
     * tick.
     */
    public TextView createValueView(String bg, String textColor) {
        return new StyledTextBuilder(context)
                .setStrokeColor(strokeColor)
                .setBackgroundColor(bg)
                .setTextSize(textSize)
                .setCornerRadius(cornerRadius)
                .build();
    }

    /**
     * 创建倒计时.
     */
    private void createTimer() {
        // Cancelling first keeps an earlier timer from also changing the text and removing views
        // after a restart.
        if (null != timer) {
            timer.cancel();
        }
        timer = new CountDownTimer(duration, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                setSecond(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (null != listener) {
                    listener.onFinish();
                }
            }
        };
    }

    private void setSecond(long millisUntilFinished) {
        // Example: 65,000 ms gives 65 s, so h = "00", m = "01", s = "05"; the hour pair is removed
        // and the row reads 01分05秒.
        long second = millisUntilFinished / 1000;
        String s = second % 60 + "";
        String m = (second / 60) % 60 + "";
        String h = (second / 60) / 60 + "";
        if (h.length() == 1) h = "0" + h;
        if (m.length() == 1) m = "0" + m;
        if (s.length() == 1) s = "0" + s;
        hourValueView.setText(h);
        minuteValueView.setText(m);
        secondValueView.setText(s);
        // This runs again on every later tick while the hours read "00", on views already taken
        // out of the row. Once removed, the pair stays hidden until rebuild() runs.
        if ("00".equals(h)) {
            removeView(hourValueView);
            removeView(hourUnitView);
        }
        // The minute pair is removed only once the hours also read "00", so at 01:00:30 it stays
        // shown.
        if ("00".equals(h) && "00".equals(m)) {
            removeView(minuteValueView);
            removeView(minuteUnitView);
        }

        // Forced on every tick, replacing the default TextView color the builder left in place.
        hourValueView.setTextColor(context.getResources().getColor(R.color.white));
        minuteValueView.setTextColor(context.getResources().getColor(R.color.white));
        secondValueView.setTextColor(context.getResources().getColor(R.color.white));
    }


    /**
     * 设置倒计时完成监听.
     */
    public void setDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * 设置倒计时时间(毫秒).
     */
    public void setDownTime(int millis) {
        this.duration = millis;
    }

    /**
     * 开始倒计时.
     */
    public void start() {
        createTimer();
        timer.start();
    }

    /**
     * Does nothing before the first start(); the timer object is kept, and only start() creates a
     * new one.
     */
    public void cancel() { if (null != timer) timer.cancel(); }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the ticks, so no further view removals or listener calls happen for this
        // view.
        cancel();
    }


}
