/*
 * Connects MyDiaryActivity's tab strip and view pager fields to their layout views. bind finds
 * each required id in the source and casts it to the field's type. unbind clears both fields to
 * null so the activity no longer holds the views.
 */
package com.valbelor.app.profile.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.PagerSlidingTabStrip;

public class MyDiaryActivity$$ViewBinder<T extends MyDiaryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabLayout_my_diary, "field 'tabLayoutMyDiary'");
        target.tabLayoutMyDiary = finder.castView(view, R.id.tabLayout_my_diary, "field 'tabLayoutMyDiary'");
        view = finder.findRequiredView(source, R.id.vp_my_diary, "field 'vpMyDiary'");
        target.vpMyDiary = finder.castView(view, R.id.vp_my_diary, "field 'vpMyDiary'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayoutMyDiary = null;
        target.vpMyDiary = null;
    }
}
