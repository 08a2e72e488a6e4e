/*
 * Connects a SearchProductActivity to the views of its inflated layout. bind looks up each
 * required view id in the source, casts it to the declared field type and stores it on the target,
 * and also wires the cancel button to the activity's onClickCancel. unbind clears the same
 * thirteen fields afterwards. bind has to run before the activity touches any of these fields.
 * After unbind they are null again, so code that runs later must not dereference them.
 */
package com.valbelor.app.search.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.StickyScrollView;
import com.valbelor.app.customview.taglayout.FlowTagLayout;
import com.valbelor.framework.view.clearedittext.ClearableEditText;

/**
 * The type bound T lets bind and unbind assign the activity's package-private fields directly,
 * since both classes share a package.
 */
public class SearchProductActivity$$ViewBinder<T extends com.valbelor.app.search.activity.SearchProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the id is absent from source, and it puts the quoted description
    // in its error. castView then checks the view against the field's type, so a layout whose view
    // has another class fails here rather than at first use.
    target.etSearch = (ClearableEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    View view;
    // The same looked-up view serves both the field and the click listener, which is why it is
    // kept in a local instead of being fetched twice.
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap on cancel calls onClickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancel();
      }
    });
    target.layoutTopBar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_top_bar, "field 'layoutTopBar'"), R.id.layout_top_bar, "field 'layoutTopBar'");
    target.magicIndicator = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout_search_category, "field 'magicIndicator'"), R.id.tabLayout_search_category, "field 'magicIndicator'");
    target.viewpagerSearchContent = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager_search_content, "field 'viewpagerSearchContent'"), R.id.viewpager_search_content, "field 'viewpagerSearchContent'");
    target.layoutProductList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_product_list, "field 'layoutProductList'"), R.id.layout_product_list, "field 'layoutProductList'");
    target.scrollviewSearchRecommand = (StickyScrollView) finder.castView((View) finder.findRequiredView(source, R.id.layout_search_recommand, "field 'scrollviewSearchRecommand'"), R.id.layout_search_recommand, "field 'scrollviewSearchRecommand'");
    target.layoutSearchHistory = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_search_history, "field 'layoutSearchHistory'"), R.id.layout_search_history, "field 'layoutSearchHistory'");
    target.rvAssociativeWords = (SqmRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_associative_words, "field 'rvAssociativeWords'"), R.id.rv_associative_words, "field 'rvAssociativeWords'");
    target.layoutAssociativeWords = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_associative_words, "field 'layoutAssociativeWords'"), R.id.layout_associative_words, "field 'layoutAssociativeWords'");
    target.lineWrapLayoutHotSearch = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.lineWrapLayout_hot_search, "field 'lineWrapLayoutHotSearch'"), R.id.lineWrapLayout_hot_search, "field 'lineWrapLayoutHotSearch'");
    target.lineWrapLayoutSearchHistory = (EasyRecyclerLoadMoreView) finder.castView((View) finder.findRequiredView(source, R.id.lineWrapLayout_search_history, "field 'lineWrapLayoutSearchHistory'"), R.id.lineWrapLayout_search_history, "field 'lineWrapLayoutSearchHistory'");
    target.layoutHotLabel = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_hot_label, "field 'layoutHotLabel'"), R.id.layout_hot_label, "field 'layoutHotLabel'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity stops holding its
   * views. The click listener set in bind stays on the cancel view itself.
   */
  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.tvCancel = null;
    target.layoutTopBar = null;
    target.magicIndicator = null;
    target.viewpagerSearchContent = null;
    target.layoutProductList = null;
    target.scrollviewSearchRecommand = null;
    target.layoutSearchHistory = null;
    target.rvAssociativeWords = null;
    target.layoutAssociativeWords = null;
    target.lineWrapLayoutHotSearch = null;
    target.lineWrapLayoutSearchHistory = null;
    target.layoutHotLabel = null;
  }
}
