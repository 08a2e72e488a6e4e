/*
 * Shows a countdown as three styled boxes for hours, minutes and seconds, split by colon labels,
 * in a horizontal row. The constructors read colors, size and corner radius from the
 * CountDownTimeStyle attributes. They then build the three value boxes through StyledTextBuilder
 * and lay out the row once. A caller sets the duration with setDownTime and optionally a listener,
 * then calls start, which replaces any earlier timer with a new one ticking each second. Each tick
 * rewrites the three boxes, the finish goes to the listener, and detaching the view from its
 * window cancels the timer.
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
public class CountDownTimerView extends LinearLayout {

    /**
     * Null until the first start(); each start() cancels it and replaces it with a new timer.
     */
    private CountDownTimer timer;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private CountDownListener listener;
    /**
     * Milliseconds, read only when start() builds the timer, so a change during a run takes effect
     * on the next start().
     */
    private int duration;
    /**
     * Hex color strings without a leading '#', since StyledTextBuilder adds it; null or empty
     * keeps the builder's defaults.
     */
    private String textColor;
    private String strokeColor;
    private String backgroundColor;
    private int separatorColor;
    private int textSize;
    private int cornerRadius;

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        // Indexes 0 to 5 are positions inside the CountDownTimeStyle array, so they must follow
        // the order of its attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownTimeStyle);
        separatorColor = a.getColor(0, Color.BLACK);
        textColor = a.getString(1);
        strokeColor = a.getString(2);
        backgroundColor = a.getString(3);
        // When the attribute is absent these fall back to 10 and 1 pixels; StyledTextBuilder then
        // applies the numbers as sp and dp.
        textSize = a.getDimensionPixelOffset(4, 10);
        cornerRadius = a.getDimensionPixelOffset(5, 1);
        a.recycle();

        initViews();
        addViews();
    }

    private void initViews() {
        hourView = createTextView(backgroundColor, textColor);
        minuteView = createTextView(backgroundColor, textColor);
        secondView = createTextView(backgroundColor, textColor);
    }

    private void addViews() {
        // Clearing children first keeps a repeated call from duplicating the row, whose final
        // order is hour, colon, minute, colon, second.
        removeAllViews();
        addView(hourView);
        addView(createSeparator());
        addView(minuteView);
        addView(createSeparator());
        addView(secondView);
    }

    private TextView createSeparator() {
        TextView separator = new TextView(getContext());
        separator.setTextColor(Color.BLACK);
        separator.setText(":");
        separator.setTextColor(separatorColor);
        separator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        return separator;
    }

    /**
     * Shares the stroke, size and radius fields, so it gives the intended look only after
     * initAttributes has read them.
     */
    public TextView createTextView(String bg, String textColor) {
        return new StyledTextBuilder(getContext())
                .setTextColor(textColor)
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
        // Cancelling first keeps two timers from writing to the same boxes when start() is called
        // again.
        if (null != timer) {
            timer.cancel();
        }
        // The 1000 ms interval gives one onTick per second; the boxes stay blank until the first
        // tick sets their text.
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
        // Integer division truncates, so 59,999 ms shows 00:00:59. Example: 3,725,400 ms gives
        // 3725 s, so s = 5, m = 62 % 60 = 2, h = 1, shown as 01:02:05.
        long second = millisUntilFinished / 1000;
        String s = second % 60 + "";
        String m = (second / 60) % 60 + "";
        // Hours have no upper cap: 100 hours shows "100", which the padding below leaves as is.
        String h = (second / 60) / 60 + "";
        if (h.length() == 1) {
            h = "0" + h;
        }
        if (m.length() == 1) {
            m = "0" + m;
        }
        if (s.length() == 1) {
            s = "0" + s;
        }
        hourView.setText(h);
        minuteView.setText(m);
        secondView.setText(s);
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

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps ticks and the finish callback from reaching a view that has left its
        // window.
        if (null != timer) {
            timer.cancel();
        }
    }


}
