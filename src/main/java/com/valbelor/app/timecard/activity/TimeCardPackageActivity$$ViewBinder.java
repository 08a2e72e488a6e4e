/*
 * Binds TimeCardPackageActivity's pager and tab layout fields to the views with ids viewpager and
 * tablayout, failing with the quoted field name if either is missing or of another type. unbind
 * clears both fields, so the activity stops referencing those views.
 */
package com.valbelor.app.timecard.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class TimeCardPackageActivity$$ViewBinder<T extends TimeCardPackageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.verticalViewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'verticalViewPager'"), R.id.viewpager, "field 'verticalViewPager'");
        target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'"), R.id.tablayout, "field 'tabLayout'");
    }

    @Override public void unbind(T target) {
        target.verticalViewPager = null;
        target.tabLayout = null;
    }
}
