/*
 * Connects the fragment's loadMoreRecyclerView field to the view with id loadmorerecycle when the
 * fragment is bound, and clears it on unbind.
 */
package com.valbelor.app.homebeauty.seckill.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.valbelor.app.R;

public class SeckillDiaryListFragment$$ViewBinder<T extends SeckillDiaryListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.loadmorerecycle, "field 'loadMoreRecyclerView'");
        target.loadMoreRecyclerView = finder.castView(view, R.id.loadmorerecycle, "field 'loadMoreRecyclerView'");
    }

    @Override public void unbind(T target) {
        // Nulling the field drops the fragment's reference to the destroyed view.
        target.loadMoreRecyclerView = null;
    }
}
