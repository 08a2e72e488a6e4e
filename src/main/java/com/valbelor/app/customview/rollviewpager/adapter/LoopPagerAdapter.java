/*
 * Makes a ViewPager carousel wrap around. With two or more real items it reports Integer.MAX_VALUE
 * pages and maps each page to item position % getItemCount(). When the ViewPager registers as an
 * observer, the adapter moves a pager still at page 0 to a multiple of the item count near the
 * middle, so the user can also swipe backwards. A hint delegate installed in the constructor turns
 * those large page numbers back into real indices for the indicator. Subclasses supply
 * getItemCount and createItemView.
 */
package com.valbelor.app.customview.rollviewpager.adapter;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valbelor.app.customview.rollviewpager.HintView;
import com.valbelor.app.customview.rollviewpager.RollPagerView;

import java.lang.reflect.Field;

/**
 * 轮播图无限循环的适配器实现
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private RollPagerView pagerView;

    public LoopPagerAdapter(RollPagerView pagerView) {
        this.pagerView = pagerView;
        // Installed here so the indicator is built and updated from real item indices rather than
        // the virtual page count.
        pagerView.setHintViewDelegate(new LoopHintListener());
    }

    /**
     * 轮播图的真实数据个数
     */
    public abstract int getItemCount();

    public abstract View createItemView(ViewGroup container, int position);

    /**
     * 按真实数据个数更新提示器
     */
    private class LoopHintListener implements RollPagerView.OnHintChangeListener {
        @Override
        public void setHintCurrent(int position, HintView hintView) {
            if (hintView != null && getItemCount() > 0) {
                // Page 1073741821 with 4 items highlights dot 1.
                hintView.setCurrent(position % getItemCount());
            }
        }

        @Override
        public void initHint(int itemSize, int hintGravity, HintView hintView) {
            if (hintView != null) {
                // itemSize is ignored, because it would be the virtual page count.
                hintView.init(getItemCount(), hintGravity);
            }
        }
    }


    @Override
    public int getItemPosition(Object object) {
        // The ViewPager treats every page as stale on notifyDataSetChanged, so visible pages are
        // rebuilt from the new data.
        return POSITION_NONE;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // The ViewPager registers itself when it receives this adapter, which is when the start
        // page is moved.
        centerCurrentItem();
    }

    private void centerCurrentItem() {
        // Only a pager still at page 0 that has at least one item is moved, so an existing
        // position is kept and a modulo by zero is avoided.
        if (this.pagerView.getViewPager().getCurrentItem() != 0 || this.getItemCount() <= 0) {
            return;
        }
        // This is the largest multiple of the count not above Integer.MAX_VALUE / 2. With 4 items
        // it is 1073741823 - 3 = 1073741820, which maps to item 0.
        int topDiff = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % this.getItemCount();
        setViewPagerCurrentItem(topDiff);
    }

    private void setViewPagerCurrentItem(int position){
        try{
            // This writes ViewPager's private mCurItem field directly. If the field is absent or
            // inaccessible, the exception is swallowed and the pager stays at page 0.
            Field field = ViewPager.class.getDeclaredField("mCurItem");
            field.setAccessible(true);
            field.set(this.pagerView.getViewPager(), position);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /*
    * ******************************************************************************************
    * ******************************************************************************************
    * 以下实现循环展示
    * */

    @Override
    @Deprecated
    public final int getCount() {
        // Zero or one item is shown without looping.
        return getItemCount() <= 1 ? getItemCount() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page 7 with 3 items creates item 1.
        View view = createItemView(container, position % getItemCount());
        container.addView(view);
        return view;
    }
}
