/*
 * Binds and releases the activity's recycler view by resource id. The activity's field is
 * package-private so this class can assign it directly.
 */
package com.valbelor.app.newer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

public class IntroduceAppActivity$$ViewBinder<T extends IntroduceAppActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, naming the quoted field, if the layout lacks the id.
        target.recycleView = (SqmRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycleview, "field 'recycleView'"), R.id.recycleview, "field 'recycleView'");
    }

    @Override
    public void unbind(T target) {
        target.recycleView = null;
    }
}
