/*
 * Lays out text labels left to right and wraps them onto a new row when the next label would
 * overflow the width, with a fixed spacing added before every label. Labels are built by the
 * setData methods through getNormalTextView, which styles them from values read in the constructor
 * and routes their clicks to the selection callbacks. onMeasure and onLayout walk the children
 * with the same width arithmetic; onLayout groups them into rows in lineViews and lineHeights and
 * then places each row below the previous one. Selected styling is applied explicitly by the
 * setSelect family, which finds labels in textViews by reference or by text.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.framework.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述:带有边距的自动换行相容布局
 */
@Deprecated
public class LineWrapLayout extends ViewGroup {
    //超出一行宽度时停止测量后续子项
    private boolean stopOnOverflow = false;
    //item单元之间的间距
    protected int itemSpacing = 20;

    /**
     * getNormalTextView skips setting a background when the normal value is 0.
     */
    private int normalBackground = 0;
    private int selectedBackground = 0;

    /**
     * A value of 0 selects the color state list resource in getNormalTextView, resetByText and
     * setTextStateByView, and any other value is used as a plain color; the constructor falls back
     * to Color.TRANSPARENT, whose value is 0, so without the attribute labels take the state list.
     */
    private int textColor = 0;
    private int selectedTextColor = 0;
    /**
     * Label padding in pixels, set only by setPaddingDp and 0 until then.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private int maxLines;
    private float textSize;

    private Drawable compoundDrawable; //定义侧边图标
    //层级结构 按行ID分类
    private List<List<View>> lineViews = new ArrayList<>();
    //行高缓存
    private List<Integer> lineHeights = new ArrayList<>();
    //上下文
    protected Context context;
    //标签列表
    protected List<TextView> textViews = new ArrayList<>();
    //当前选中的view
    private TextView selectedView;
    //屏幕区间数据
    private DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

    protected OnItemClickListener onItemClickListener;

    public LineWrapLayout(final Context c, AttributeSet attrs) {
        super(c, attrs);
        context = c;
        //获取自定义样式
        TypedArray array = c.obtainStyledAttributes(attrs, R.styleable.linewarplayout);
        itemSpacing = array.getInt(0, 20);
        normalBackground = array.getResourceId(1, R.drawable.view_label_default_selector);
        selectedBackground = array.getResourceId(2, R.drawable.view_label_default_selector);
        stopOnOverflow = array.getBoolean(12, false);
        textColor = array.getColor(3, Color.TRANSPARENT);
        selectedTextColor = array.getColor(4, getResources().getColor(R.color.maintab_text_selected_color));
        maxLines = array.getInt(11, 6);
        textSize = array.getDimensionPixelOffset(6, 0);
        int compoundDrawableId = array.getResourceId(5, 0);
        if (compoundDrawableId != 0) {
            compoundDrawable = getResources().getDrawable(compoundDrawableId);
            // Bounds are set to the drawable's minimum size because setCompoundDrawables draws
            // with whatever bounds the drawable already has.
            compoundDrawable.setBounds(0, 0, compoundDrawable.getMinimumWidth(), compoundDrawable.getMinimumHeight());
        }
        array.recycle();

    }

    /**
     * Affects labels created afterwards and the reset paths; labels already built keep their color
     * until one of those resets them.
     */
    public void setLineTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setPaddingDp(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Each dp value is converted to pixels and truncated by the int cast, for example 5dp at
        // density 2.0 gives 10px; the result only reaches labels created by later setData calls.
        this.paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeft, displayMetrics);
        this.paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTop, displayMetrics);
        this.paddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingRight, displayMetrics);
        this.paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingBottom, displayMetrics);
    }

    public void setData(List<String> titles) {
        // Null tags and enables mean every label gets a null tag and stays enabled.
        setDataWithTagsAndEnabled(titles, null, null);
    }

    public void setData(String[] titles) {
        // The child views and textViews are cleared first, so each call replaces the labels
        // instead of appending to them.
        this.removeAllViews();
        this.textViews.clear();
        for (int i = 0; i < titles.length; i++) {
            TextView textView = getNormalTextView();
            textView.setText(titles[i]);
            this.textViews.add(textView);
            this.addView(textView);
        }
    }

    public void setDataWithTagsAndEnabled(List<String> titles, List<String> tags, List<Boolean> enables) {
        this.removeAllViews();
        this.textViews.clear();
        // When tags or enables are non-null they are indexed alongside titles, so each must have
        // at least as many entries as titles or get throws IndexOutOfBoundsException.
        for (int i = 0; i < titles.size(); i++) {
            TextView textView = getNormalTextView();
            textView.setText(titles.get(i));
            textView.setTag(tags != null ? tags.get(i) : null);
            textView.setEnabled(enables != null ? enables.get(i) : true);
            this.textViews.add(textView);
            this.addView(textView);
        }
    }

    protected TextView getNormalTextView() {

        TextView labelText = new TextView(context);
        labelText.setEllipsize(TextUtils.TruncateAt.END);
        labelText.setSingleLine(true);
        if (!labelText.isEnabled()) {
            labelText.setTextColor(Color.parseColor("#cccccc"));
        } else {
            if (textColor == 0) {
                labelText.setTextColor(getResources().getColorStateList(R.color.search_gray_select)); // 自定义文字颜色的状态变化
            } else {
                labelText.setTextColor(textColor);
            }
        }
        if (compoundDrawable != null) {
            labelText.setCompoundDrawables(null, null, compoundDrawable, null);
            labelText.setCompoundDrawablePadding(15);//设置侧边图标间隙
        }
        if (textSize != 0) {
            labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Width is capped at 120dp; together with single-line mode and end ellipsizing, longer
        // text is cut off with an ellipsis.
        labelText.setMaxWidth(DisplayUtils.dpToPx(120f));
        labelText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        if (normalBackground != 0) {
            labelText.setBackgroundResource(normalBackground);
        }
        labelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks run before selectedView is updated, so the selector listener
                // receives the previous selection (null on the first click) together with the
                // clicked label.
                if (selectorListener != null) {
                    selectorListener.onSelectionChanged(selectedView, (TextView) v);
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(propertiesSelector, (TextView) v);
                }
                selectedView = (TextView) v;
            }
        });
        return labelText;
    }

    //获取textview列表
    public List<TextView> getTextViewList() {
        return textViews;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Both -2 values are WRAP_CONTENT; labels added through addView without params receive
        // these, which onMeasure and onLayout rely on when they cast to MarginLayoutParams.
        return new MarginLayoutParams(-2, -2);
    }

    //主要用于计算上下和左右的间距
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams margin = (MarginLayoutParams) child.getLayoutParams();
            // Each child occupies its width plus one spacing plus both margins. For example, with
            // a 300px width, spacing 20 and 100px children, the rows are 120 and 240, and a third
            // child would reach 360, so it wraps.
            int childSpanWidth = child.getMeasuredWidth() + itemSpacing + margin.leftMargin + margin.rightMargin;
            int childSpanHeight = child.getMeasuredHeight() + itemSpacing + margin.topMargin + margin.bottomMargin;
            //　判断是否需要换行
            if (rowWidth + childSpanWidth > widthSize) {
                // With stopOnOverflow set, measuring ends at the first child that does not fit, so
                // later rows add no height; onLayout does not read this flag and still places
                // those children.
                if (stopOnOverflow) {
                    break;
                }
                // A wrap folds the finished row into the totals, and the overflowing child then
                // starts the next row through the assignments below; a fitting child instead
                // widens the current row and can raise its height.
                width = Math.max(rowWidth, width);
                height += rowHeight;
            } else {
                childSpanWidth += rowWidth;
                childSpanHeight = Math.max(rowHeight, childSpanHeight);
            }
            rowWidth = childSpanWidth;
            rowHeight = childSpanHeight;
        }
        // The last row is never folded in by the loop, so it is added here.
        height += rowHeight;
        width = Math.max(width, rowWidth);
        height = Math.max(height, rowHeight);
        // An EXACTLY spec keeps the parent's size; otherwise the summed rows are reported, for
        // example two rows with 60px spans give a height of 120.
        this.setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width, heightMode == MeasureSpec.EXACTLY ? heightSize : height);
    }

    //立即调整和加载
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //清空数据
        lineViews.clear();
        // Rows are rebuilt from scratch on every layout pass, so lineViews and lineHeights hold
        // only the latest pass.
        lineHeights.clear();

        //可用宽
        int width = getWidth();
        //行
        List<View> lineView = new ArrayList<>();
        int childLeft = 0, childTop = 0, childRight, childBottom, childWidth = 0, childHeight = 0, lineHeight = 0;
        //判断整个控制是否已经超进
        int lineWidth = 0;
        int childSpanHeight = 0;
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
            // lineWidth accumulates each child's span, including spacing and margins, with the
            // same arithmetic as onMeasure, and is compared against the laid-out width.
            lineWidth += childWidth + itemSpacing + lp.leftMargin + lp.rightMargin;
            childSpanHeight = childHeight + itemSpacing + lp.topMargin + lp.bottomMargin;
            // A child that still fits joins the current row, whose height is the tallest span in
            // it; a child that does not fit closes the row and opens a new one, so a first child
            // wider than the view leaves an empty row of height 0 ahead of it.
            if (lineWidth <= width) {
                lineHeight = Math.max(lineHeight, childSpanHeight);
                lineView.add(child);
            } else {
                //记录行高
                lineHeights.add(lineHeight);
                //记录每行的view
                lineViews.add(lineView);
                //记录新行数据
                lineView = new ArrayList<>();
                lineWidth = childWidth + itemSpacing + lp.leftMargin + lp.rightMargin;
                childSpanHeight = childHeight + itemSpacing + lp.topMargin + lp.bottomMargin;
                lineHeight = childSpanHeight;
                lineView.add(child);
            }
        }

        //加入剩余
        lineHeights.add(lineHeight);
        // The row still being built when the loop ends is stored here.
        lineViews.add(lineView);

        int left = 0;
        int top = 0;
        int lineCount = lineViews.size();
        for (int i = 0; i < lineCount; i++) {
            lineView = lineViews.get(i);
            lineHeight = lineHeights.get(i);
            //调去分离项目
            for (int j = 0; j < lineView.size(); j++) {
                View child = lineView.get(j);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child is offset by one spacing from the running left edge and from the row
                // top; with width 300, spacing 20 and 100x40 children without margins, the first
                // row places children at x 20 and 140, the third child would reach 360 and wraps,
                // and the second row's top is 60, placing it at y 80.
                childLeft = left + itemSpacing + lp.leftMargin;
                childTop = top + itemSpacing + lp.topMargin;
                childRight = childLeft + child.getMeasuredWidth();
                childBottom = childTop + child.getMeasuredHeight();
                child.layout(childLeft, childTop, childRight, childBottom);
                // left advances by the child's full span, so the next child starts after this
                // one's margins and spacing.
                left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin + itemSpacing;
            }
            left = 0;
            // The next row starts below the tallest span of this one.
            top = top + lineHeight;
        }
    }

    //事件处理
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces only the click listener; the selector passed to it stays whatever bindListeners
        // last set, or null.
        this.onItemClickListener = listener;
    }

    //选项点击事件
    public interface OnItemClickListener {
        //点击按钮
        void onClick(MallProductsPropertiesSelector mallProductsPropertiesSelector, TextView textView);
    }

    //材料商品属性选择器
    private MallProductsPropertiesSelector propertiesSelector;
    private MallProductsPropertiesSelector.SelectorListener selectorListener;

    //绑定监听器
    public void bindListeners(MallProductsPropertiesSelector selector, OnItemClickListener listener) {
        // The selector is stored so every label click can pass it back through
        // OnItemClickListener.onClick.
        this.propertiesSelector = selector;
        this.onItemClickListener = listener;
    }

    //选择改变事件
    public void setSelectorListener(MallProductsPropertiesSelector.SelectorListener selectorListener) {
        this.selectorListener = selectorListener;
    }

    public void resetByText(String text) {

        for (int i = 0; i < textViews.size(); i++) {
            // Only the first label whose text equals text is restored to the normal colors and
            // background; text must not be null.
            if (text.equals(textViews.get(i).getText())) {
                TextView textView = textViews.get(i);
                if (textColor == 0) {
                    textView.setTextColor(getResources().getColorStateList(R.color.search_gray_select));
                } else {
                    textView.setTextColor(textColor);
                }
                textView.setBackgroundResource(normalBackground);
                return;
            }
        }
    }

    // 设置选中状态，并进行改变颜色和背景
    public void setSelect(TextView tv) {
        // Only styles the given label; other labels and selectedView are left as they are.
        tv.setTextColor(selectedTextColor);
        tv.setBackgroundResource(selectedBackground);
    }

    public void setDefaultSelect(String text) {
        // Marks the first label matching text as selected without clearing any other label.
        for (int i = 0; i < textViews.size(); i++) {
            if (text.equals(textViews.get(i).getText())) {
                TextView textView = textViews.get(i);
                textView.setTextColor(selectedTextColor);
                textView.setBackgroundResource(selectedBackground);
                return;
            }
        }
    }

    //	设置文字状态
    public void setTextStateByView(TextView view) {
        // Makes the given label the only one styled as selected by restoring every other label;
        // matching is by reference, so a view not in textViews leaves all labels in the normal
        // style.
        for (int i = 0; i < textViews.size(); i++) {
            if (view == textViews.get(i)) {
                view.setTextColor(selectedTextColor);
                view.setBackgroundResource(selectedBackground);
            } else {
                TextView textView = textViews.get(i);
                if (textColor == 0) {
                    textView.setTextColor(getResources().getColorStateList(R.color.search_gray_select));
                } else {
                    textView.setTextColor(textColor);
                }
                textView.setBackgroundResource(normalBackground);
            }
        }
    }

    // 多选方法
    public void setMultiSelect(String text) {
        // Unlike setDefaultSelect, every label with matching text is marked and none are cleared,
        // so repeated calls accumulate selections.
        for (int i = 0; i < textViews.size(); i++) {
            if (text.equals(textViews.get(i).getText())) {
                TextView textView = textViews.get(i);
                textView.setTextColor(selectedTextColor);
                textView.setBackgroundResource(selectedBackground);
            }
        }
    }
}
