/*
 * Connects MyDiaryFragment's rvDiary field to the view with id rv_discovery_content when the
 * fragment's views are bound. On unbind it clears that field, so the fragment holds no view
 * reference afterwards.
 */
package com.valbelor.app.profile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class MyDiaryFragment$$ViewBinder<T extends MyDiaryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_discovery_content, "field 'rvDiary'");
        target.rvDiary = finder.castView(view, R.id.rv_discovery_content, "field 'rvDiary'");
    }

    @Override
    public void unbind(T target) {
        target.rvDiary = null;
    }
}
