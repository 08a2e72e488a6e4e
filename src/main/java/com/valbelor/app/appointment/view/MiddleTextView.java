/*
 * Compound layout that inflates a fixed layout into itself and shows, in its inner TextView, a
 * text read from its XML attributes. All three constructors lead into initView, which reads the
 * attribute only when an AttributeSet is given, so instances created in code start with no text.
 */
package com.valbelor.app.appointment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbelor.app.R;

public class MiddleTextView extends LinearLayout {
    private String text = null;
    private TextView textView;

    public MiddleTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public MiddleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MiddleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // getString(0) reads the first entry of the MiddleTextView styleable; recycle releases
            // the TypedArray once the value is read.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MiddleTextView);
            text = array.getString(0);
            array.recycle();
        }
        // Inflating with this as the root attaches the layout as children, which is why
        // findViewById can find the text view right after.
        LayoutInflater.from(context).inflate(R.layout.view_middletextview, this);
        textView = (TextView) findViewById(R.id.text);
        textView.setText(text);
    }
}
