/*
 * Shows the first-run guide pictures in a swipeable pager with a row of dots. The adapter receives
 * the drawable list and the indicator receives its length, so pages and dots always match. Adding
 * a drawable to GUIDE_PICS is enough to add a page.
 */
package com.valbelor.app.welcome.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.valbelor.app.R;
import com.valbelor.app.welcome.adapter.GuidePicsAdapter;
import com.valbelor.app.welcome.adapter.ViewPagerIndicator;
import com.valbelor.framework.base.BaseActivity;

/**
 * 首次启动的引导页，点击最后一页进入启动页
 */
public class GuideActivity extends BaseActivity {

    private static final int[] GUIDE_PICS = {R.drawable.guide_page_1, R.drawable.guide_page_2,
            R.drawable.guide_page_3, R.drawable.guide_page_4};

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean shouldShowBackButton() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_guide);
        LinearLayout dotContainer = (LinearLayout) findViewById(R.id.ll_guide_dots);
        viewPager.setAdapter(new GuidePicsAdapter(this, GUIDE_PICS));
        viewPager.addOnPageChangeListener(new ViewPagerIndicator(this, viewPager, dotContainer, GUIDE_PICS.length));
    }
}
