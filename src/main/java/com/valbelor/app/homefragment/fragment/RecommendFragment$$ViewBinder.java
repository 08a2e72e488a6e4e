/*
 * Wires RecommendFragment's layout to the fragment. bind looks up each required view by id and
 * casts it to the field's declared type unless that field is a plain View. It then stores the view
 * on the target and attaches a debouncing click listener to each of the seven views whose clicks
 * go to target.onClick. unbind clears the same 23 fields. bind must therefore run on an inflated
 * layout before any field is read, and unbind only after the views are no longer used.
 */
package com.valbelor.app.homefragment.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

/**
 * The type parameter lets one binder fill a RecommendFragment or any subclass, since every access
 * goes through the target's package-visible fields.
 */
public class RecommendFragment$$ViewBinder<T extends com.valbelor.app.homefragment.fragment.RecommendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root the finder searches. Every lookup here is required, so an id
   * absent from the layout fails the bind with the quoted field or method description instead of
   * leaving a null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'mScrollLayout'");
    // castView converts the found view to the field's type; if the layout element under this id
    // has a different class, the bind fails here with the same description.
    target.mScrollLayout = finder.castView(view, R.id.scrollableLayout, "field 'mScrollLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
    // Fields declared as plain View are assigned directly with no cast, since any view fits them.
    target.emptyContainer = view;
    view = finder.findRequiredView(source, R.id.rpv_banner_empty, "field 'rpvBannerEmpty'");
    target.rpvBannerEmpty = view;
    view = finder.findRequiredView(source, R.id.rpv_banner, "field 'rpvBanner'");
    target.rpvBanner = finder.castView(view, R.id.rpv_banner, "field 'rpvBanner'");
    view = finder.findRequiredView(source, R.id.menuViewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.menuViewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.lin_dotlayout, "field 'linDotlayout'");
    target.linDotlayout = finder.castView(view, R.id.lin_dotlayout, "field 'linDotlayout'");
    view = finder.findRequiredView(source, R.id.recommend_advertise_divider, "field 'recommendAdvertiseDivider'");
    target.recommendAdvertiseDivider = view;
    // This view backs both a field and the click handler, so it is looked up once, stored, and
    // then given its listener.
    view = finder.findRequiredView(source, R.id.recommend_advertise_img, "field 'recommendAdvertiseImg' and method 'onClick'");
    target.recommendAdvertiseImg = finder.castView(view, R.id.recommend_advertise_img, "field 'recommendAdvertiseImg'");
    // The debouncing listener ignores a click that arrives right after another handled one, so a
    // quick double tap does not start the same action twice; doClick forwards the rest to the
    // fragment.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All seven listeners call the same onClick with the clicked view, and onClick picks its
          // action by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recommend_newer_layout, "field 'recommendNewerLayout'");
    target.recommendNewerLayout = finder.castView(view, R.id.recommend_newer_layout, "field 'recommendNewerLayout'");
    view = finder.findRequiredView(source, R.id.recommend_newer_notice, "field 'recommendNewerNotice'");
    target.recommendNewerNotice = view;
    view = finder.findRequiredView(source, R.id.recommend_newer_time, "field 'recommendNewerTime'");
    target.recommendNewerTime = finder.castView(view, R.id.recommend_newer_time, "field 'recommendNewerTime'");
    view = finder.findRequiredView(source, R.id.recommend_newer_gridview, "field 'recommendNewerGridView'");
    target.recommendNewerGridView = finder.castView(view, R.id.recommend_newer_gridview, "field 'recommendNewerGridView'");
    view = finder.findRequiredView(source, R.id.introduce_app_container, "field 'introduceAppContainer'");
    target.introduceAppContainer = finder.castView(view, R.id.introduce_app_container, "field 'introduceAppContainer'");
    view = finder.findRequiredView(source, R.id.introduce_app_recycleview, "field 'introduceAppRecycleview'");
    target.introduceAppRecycleview = finder.castView(view, R.id.introduce_app_recycleview, "field 'introduceAppRecycleview'");
    view = finder.findRequiredView(source, R.id.recommend_package_container, "field 'recommendPackageContainer'");
    target.recommendPackageContainer = finder.castView(view, R.id.recommend_package_container, "field 'recommendPackageContainer'");
    view = finder.findRequiredView(source, R.id.package_recycleview, "field 'package_recycleview'");
    target.package_recycleview = finder.castView(view, R.id.package_recycleview, "field 'package_recycleview'");
    view = finder.findRequiredView(source, R.id.recommend_mall_container, "field 'recommendMallContainer'");
    target.recommendMallContainer = finder.castView(view, R.id.recommend_mall_container, "field 'recommendMallContainer'");
    view = finder.findRequiredView(source, R.id.recommend_mall_recycleview, "field 'recommendMallRecycleview'");
    target.recommendMallRecycleview = finder.castView(view, R.id.recommend_mall_recycleview, "field 'recommendMallRecycleview'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.product_diarylist_viewpager, "field 'productDiaryListViewPager'");
    target.productDiaryListViewPager = finder.castView(view, R.id.product_diarylist_viewpager, "field 'productDiaryListViewPager'");
    view = finder.findRequiredView(source, R.id.floatAdvImg, "field 'floatAdvImg' and method 'onClick'");
    target.floatAdvImg = finder.castView(view, R.id.floatAdvImg, "field 'floatAdvImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.floatAdvImg_container, "field 'floatAdvImgContainer'");
    target.floatAdvImgContainer = view;
    // A view bound only for the method, with no field, is looked up and given a listener but not
    // stored, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_empty_reload, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.introduce_app_more, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recommend_mall_more, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.floatAdvDeleteImg, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recommend_package_top_img, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears each field bind set, so the fragment stops holding views once its layout is released;
   * the click listeners stay on the views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.mScrollLayout = null;
    target.swipeRefreshLayout = null;
    target.emptyContainer = null;
    target.rpvBannerEmpty = null;
    target.rpvBanner = null;
    target.mViewPager = null;
    target.linDotlayout = null;
    target.recommendAdvertiseDivider = null;
    target.recommendAdvertiseImg = null;
    target.recommendNewerLayout = null;
    target.recommendNewerNotice = null;
    target.recommendNewerTime = null;
    target.recommendNewerGridView = null;
    target.introduceAppContainer = null;
    target.introduceAppRecycleview = null;
    target.recommendPackageContainer = null;
    target.package_recycleview = null;
    target.recommendMallContainer = null;
    target.recommendMallRecycleview = null;
    target.tabLayout = null;
    target.productDiaryListViewPager = null;
    target.floatAdvImg = null;
    target.floatAdvImgContainer = null;
  }
}
