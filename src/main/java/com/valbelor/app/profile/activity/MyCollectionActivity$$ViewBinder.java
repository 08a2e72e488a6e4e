/*
 * Connects MyCollectionActivity's tab strip and view pager fields to their layout views. bind
 * finds each required id in the source and casts it to the field's type. unbind sets both fields
 * back to null. Both views are looked up as required, so a layout without either id fails in bind.
 */
package com.valbelor.app.profile.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.PagerSlidingTabStrip;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabLayout_my_collection, "field 'tabLayoutMyCollection'");
        target.tabLayoutMyCollection = finder.castView(view, R.id.tabLayout_my_collection, "field 'tabLayoutMyCollection'");
        view = finder.findRequiredView(source, R.id.vp_my_collection, "field 'vpMyCollection'");
        target.vpMyCollection = finder.castView(view, R.id.vp_my_collection, "field 'vpMyCollection'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayoutMyCollection = null;
        target.vpMyCollection = null;
    }
}
