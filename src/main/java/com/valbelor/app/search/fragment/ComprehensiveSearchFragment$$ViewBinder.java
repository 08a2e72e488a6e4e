/*
 * ButterKnife binder for the fragment's four @Bind fields. bind looks up each view by resource id
 * within source, casts it and stores it in the target field; unbind sets the same four fields back
 * to null. The fragment calls bind from onCreateView and unbind from onDestroyView, so these
 * fields are non-null only between those two calls.
 */
package com.valbelor.app.search.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class ComprehensiveSearchFragment$$ViewBinder<T extends com.valbelor.app.search.fragment.ComprehensiveSearchFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field in that error; castView then converts the view to the field's declared type.
        target.layoutRootView = finder.castView((View) finder.findRequiredView(
                source, R.id.layout_rootView, "field 'layoutRootView'"), R.id.layout_rootView, "field 'layoutRootView'");
        target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(
                source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout,
                "field 'swipeRefreshLayout'");
        target.svComprehensiveSearch = finder.castView((View) finder.findRequiredView(source,
                R.id.sv_comprehensive_search, "field 'svComprehensiveSearch'"), R.id.sv_comprehensive_search,
                "field 'svComprehensiveSearch'");
        target.layoutProductEmpty = finder.castView((View) finder.findRequiredView(
                source, R.id.layout_product_empty, "field 'layoutProductEmpty'"), R.id.layout_product_empty,
                "field 'layoutProductEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields is what lets the fragment's late network callbacks detect a
        // destroyed view through their null checks.
        target.layoutRootView = null;
        target.swipeRefreshLayout = null;
        target.svComprehensiveSearch = null;
        target.layoutProductEmpty = null;
    }
}
