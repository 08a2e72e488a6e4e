/*
 * Wires SqmMallFragment's views into its fields and routes clicks on three tab layouts to its
 * onClick, following ButterKnife's ViewBinder contract. bind looks up each id in source through
 * the Finder, which fails with an error naming the described field if the view is absent or of the
 * wrong type, so every id listed here must exist in the inflated layout. The all-projects,
 * sales-count and recommended layouts each get a debouncing click listener, and all three call the
 * same target.onClick, which switches on the view id. unbind only clears the nine field
 * references.
 */
package com.valbelor.app.sqmall.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.selectcategorymunu.SelectCategoryMenuLayout;

/**
 * Generic over T, so the same binder serves SqmMallFragment and its subclasses. target is the
 * object whose fields are filled.
 */
public class SqmMallFragment$$ViewBinder<T extends SqmMallFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws rather than returning null, and castView checks the type. The
        // description string is used only in those error messages.
        target.rvProductsList = (SqmRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_products_list, "field 'rvProductsList'"), R.id.rv_products_list, "field 'rvProductsList'");
        target.menuSelectCategoryLayout = (SelectCategoryMenuLayout)finder.castView((View)finder.findRequiredView(source, R.id.menu_select_category_layout, "field 'menuSelectCategoryLayout'"), R.id.menu_select_category_layout, "field 'menuSelectCategoryLayout'");
        target.tvSelectCategory = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_select_category, "field 'tvSelectCategory'"), R.id.tv_select_category, "field 'tvSelectCategory'");
        // One lookup serves both the field and the click listener, so the listener sits on exactly
        // the view stored in layoutAllProject.
        View view = (View)finder.findRequiredView(source, R.id.layout_all_project, "field \'layoutAllProject\' and method \'onClick\'");
        target.layoutAllProject = (LinearLayout)finder.castView(view, R.id.layout_all_project, "field \'layoutAllProject\'");
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has
        // processed the previous one. A fast double tap on a tab therefore toggles the menu or the
        // sort direction only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvSailNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_sail_num, "field \'tvSailNum\'"), R.id.tv_sail_num, "field \'tvSailNum\'");
        // view is reused for the next clickable layout; the listener above already holds target,
        // not this variable.
        view = (View)finder.findRequiredView(source, R.id.layout_sail_num, "field \'layoutSailNum\' and method \'onClick\'");
        target.layoutSailNum = (LinearLayout)finder.castView(view, R.id.layout_sail_num, "field \'layoutSailNum\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvRecommended = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_recommended, "field \'tvRecommended\'"), R.id.tv_recommended, "field \'tvRecommended\'");
        view = (View)finder.findRequiredView(source, R.id.layout_recommended, "field \'layoutRecommended\' and method \'onClick\'");
        target.layoutRecommended = (LinearLayout)finder.castView(view, R.id.layout_recommended, "field \'layoutRecommended\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.layoutTopMenu = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_top_menu, "field \'layoutTopMenu\'"), R.id.layout_top_menu, "field \'layoutTopMenu\'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The click listeners set in bind stay on the views
        // and still reference target.
        target.rvProductsList = null;
        target.menuSelectCategoryLayout = null;
        target.tvSelectCategory = null;
        target.layoutAllProject = null;
        target.tvSailNum = null;
        target.layoutSailNum = null;
        target.tvRecommended = null;
        target.layoutRecommended = null;
        target.layoutTopMenu = null;
    }
}
