/*
 * Vertical LinearLayout that holds a single LineWrapLayout filling its width. The constructor
 * installs a listener that routes the inner layout's selection events. That listener records the
 * chosen tag and asks the layout to restyle by it, so getOnSelectedTextView always reflects the
 * last selection.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商城商品的一组属性（如颜色、尺码）：一组可单选的标签，记住当前选中的标签
 */
public class MallProductsPropertiesSelector extends LinearLayout {

    /**
     * 选中的标签变化时回调，oldView 是之前选中的标签（第一次选择时为 null）
     */
    public interface SelectorListener {
        void onSelectionChanged(TextView oldView, TextView newView);
    }

    private final LineWrapLayout itemsLayout;
    private TextView onSelectedTextView;

    public MallProductsPropertiesSelector(Context context) {
        this(context, null);
    }

    public MallProductsPropertiesSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Built in code with null attributes, so XML attributes set on this view are not passed on
        // to the inner layout.
        itemsLayout = new LineWrapLayout(context, null);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        itemsLayout.setSelectorListener(new SelectorListener() {
            @Override
            public void onSelectionChanged(TextView oldView, TextView newView) {
                onSelectedTextView = newView;
                itemsLayout.setTextStateByView(newView);
            }
        });
    }

    /**
     * 当前选中的属性值标签，没有选中时为 null
     */
    public TextView getOnSelectedTextView() {
        return onSelectedTextView;
    }
}
