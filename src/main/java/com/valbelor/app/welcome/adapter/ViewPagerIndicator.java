/*
 * Draws a row of dots for a ViewPager and highlights the dot for the current page. The constructor
 * builds all dots up front in the given LinearLayout, with the first one selected. After that,
 * onPageSelected restyles every dot on each call, so the instance must be registered as the
 * pager's page-change listener for the dots to follow the pages.
 */
package com.valbelor.app.welcome.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valbelor.app.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator implements ViewPager.OnPageChangeListener{

    private int selectedDotRes = R.drawable.guide_viewpager_indicator_dot_select;
    private int normalDotRes = R.drawable.guide_viewpager_indicator_dot_nomal;
    /**
     * Dot width and height in pixels, since LayoutParams sizes are raw pixels.
     */
    private int dotSize = 15;
    /**
     * Holds the dots in the order they were added to the container, so index i is the i-th dot
     * shown.
     */
    private List<ImageView> dotViews = new ArrayList<>();
    private Context context;
    private ViewPager viewPager ;
    private LinearLayout container;
    private int dotCount;

    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout container, int dotCount){
        this.context = context;
        this.viewPager = viewPager;
        this.container = container;
        this.dotCount = dotCount;
        for (int i = 0;i<dotCount;i++) {
            ImageView view = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.height = dotSize;
            params.width = dotSize;
            if (i == 0) {
                view.setBackgroundResource(selectedDotRes);
            } else {
                view.setBackgroundResource(normalDotRes);
            }
            container.addView(view, params);
            dotViews.add(view);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        for (int i=0;i<dotCount;i++) {
            // The modulo lets a pager with more pages than dots wrap around: with 4 dots, page 5
            // lights dot 1. A dotCount of 0 skips the loop, so the modulo is never reached.
            if (position % dotCount == i) {
               dotViews.get(i).setBackgroundResource(selectedDotRes);
            } else {
                dotViews.get(i).setBackgroundResource(normalDotRes);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
