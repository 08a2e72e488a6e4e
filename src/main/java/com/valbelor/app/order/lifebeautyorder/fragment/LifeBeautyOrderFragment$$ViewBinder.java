/*
 * Attaches LifeBeautyOrderFragment's tab strip and pager fields to views in an inflated layout,
 * and detaches them again. bind looks up each id in source and casts the view to the field's type.
 * findRequiredView fails with the quoted field name when an id is absent, so a layout missing
 * either view stops binding instead of leaving a null field.
 */
package com.valbelor.app.order.lifebeautyorder.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class LifeBeautyOrderFragment$$ViewBinder<T extends LifeBeautyOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabLayout_life_beauty_order, "field 'tabLayoutLifeBeautyOrder'");
        target.tabLayoutLifeBeautyOrder = finder.castView(view, R.id.tabLayout_life_beauty_order, "field 'tabLayoutLifeBeautyOrder'");
        view = finder.findRequiredView(source, R.id.viewpager_life_beauty_order, "field 'viewpagerLifeBeautyOrder'");
        target.viewpagerLifeBeautyOrder = finder.castView(view, R.id.viewpager_life_beauty_order, "field 'viewpagerLifeBeautyOrder'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, both fields are null, so the fragment must not touch them until bind runs
        // again.
        target.tabLayoutLifeBeautyOrder = null;
        target.viewpagerLifeBeautyOrder = null;
    }
}
