/*
 * Wires NewerTimeActivity's view fields and tab click handling to its inflated layout, and clears
 * those fields again. bind looks up each view by resource id in the given source, casts it to the
 * field's declared type where that type is narrower than View, and stores it on the target. The
 * four tab views also get a click listener that forwards to target.onClick. unbind nulls the same
 * fields, so it belongs after bind, and the target must not use these fields once it has run.
 */
package com.valbelor.app.newer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.StickyScrollView;

/**
 * The bound T extends NewerTimeActivity lets bind and unbind reach the activity's package-private
 * view fields and its onClick directly. That works only because this class sits in the same
 * package as the activity.
 */
public class NewerTimeActivity$$ViewBinder<T extends NewerTimeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides how views are found in source, so the same code can bind from an activity or
   * from a view root. The single local view is reused for every lookup. If a lookup throws, the
   * fields assigned before it stay set and the later ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted description when the id is absent, so
    // every view listed here must exist in the layout. None of these bindings is optional.
    view = finder.findRequiredView(source, R.id.stickscrollview, "field 'stickScrollView'");
    // castView casts to the field's type. If the layout declares an incompatible widget for this
    // id, binding fails with the description instead of a bare ClassCastException later on.
    target.stickScrollView = finder.castView(view, R.id.stickscrollview, "field 'stickScrollView'");
    view = finder.findRequiredView(source, R.id.stickedViewLayout, "field 'stickedViewLayout'");
    // stickedViewLayout and newerTime37Divider are plain View fields, so no cast is needed and any
    // widget type is accepted for these ids.
    target.stickedViewLayout = view;
    view = finder.findRequiredView(source, R.id.headerimg, "field 'headerImg'");
    target.headerImg = finder.castView(view, R.id.headerimg, "field 'headerImg'");
    view = finder.findRequiredView(source, R.id.newer_time_37_divider, "field 'newerTime37Divider'");
    target.newerTime37Divider = view;
    view = finder.findRequiredView(source, R.id.newer_tab_3_7, "field 'newerTab3_7' and method 'onClick'");
    target.newerTab3_7 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after this one, so a rapid double tap reaches onClick once. The same pattern repeats for all
    // four tabs, which share the single onClick that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.newer_tab_37, "field 'newerTab37' and method 'onClick'");
    target.newerTab37 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.newer_tab_137, "field 'newerTab137' and method 'onClick'");
    target.newerTab137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.newer_tab_170, "field 'newerTab170' and method 'onClick'");
    target.newerTab170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four grids are cast to SqmRecyclerView. The activity then gives each one its own layout
    // manager, decoration and adapter.
    view = finder.findRequiredView(source, R.id.newer_recycleview3_7, "field 'newerRecycleView3_7'");
    target.newerRecycleView3_7 = finder.castView(view, R.id.newer_recycleview3_7, "field 'newerRecycleView3_7'");
    view = finder.findRequiredView(source, R.id.newer_recycleview37, "field 'newerRecycleView37'");
    target.newerRecycleView37 = finder.castView(view, R.id.newer_recycleview37, "field 'newerRecycleView37'");
    view = finder.findRequiredView(source, R.id.newer_recycleview137, "field 'newerRecycleView137'");
    target.newerRecycleView137 = finder.castView(view, R.id.newer_recycleview137, "field 'newerRecycleView137'");
    view = finder.findRequiredView(source, R.id.newer_recycleview170, "field 'newerRecycleView170'");
    target.newerRecycleView170 = finder.castView(view, R.id.newer_recycleview170, "field 'newerRecycleView170'");
    // The state icons and price images are ImageView fields whose visibility and pictures the
    // activity sets from presenter callbacks.
    view = finder.findRequiredView(source, R.id.newer_tab_3_7_state, "field 'newerTab3_7State'");
    target.newerTab3_7State = finder.castView(view, R.id.newer_tab_3_7_state, "field 'newerTab3_7State'");
    view = finder.findRequiredView(source, R.id.newer_tab_37_state, "field 'newerTab37State'");
    target.newerTab37State = finder.castView(view, R.id.newer_tab_37_state, "field 'newerTab37State'");
    view = finder.findRequiredView(source, R.id.newer_tab_137_state, "field 'newerTab137State'");
    target.newerTab137State = finder.castView(view, R.id.newer_tab_137_state, "field 'newerTab137State'");
    view = finder.findRequiredView(source, R.id.newer_tab_170_state, "field 'newerTab170State'");
    target.newerTab170State = finder.castView(view, R.id.newer_tab_170_state, "field 'newerTab170State'");
    view = finder.findRequiredView(source, R.id.iv_price_first, "field 'ivPriceFirst'");
    target.ivPriceFirst = finder.castView(view, R.id.iv_price_first, "field 'ivPriceFirst'");
    view = finder.findRequiredView(source, R.id.iv_price_second, "field 'ivPriceSecond'");
    target.ivPriceSecond = finder.castView(view, R.id.iv_price_second, "field 'ivPriceSecond'");
    view = finder.findRequiredView(source, R.id.iv_price_third, "field 'ivPriceThird'");
    target.ivPriceThird = finder.castView(view, R.id.iv_price_third, "field 'ivPriceThird'");
    view = finder.findRequiredView(source, R.id.iv_price_fourth, "field 'ivPriceFourth'");
    target.ivPriceFourth = finder.castView(view, R.id.iv_price_fourth, "field 'ivPriceFourth'");
    view = finder.findRequiredView(source, R.id.newer_time_first_divider, "field 'ivNewerTimeFirstDivider'");
    target.ivNewerTimeFirstDivider = finder.castView(view, R.id.newer_time_first_divider, "field 'ivNewerTimeFirstDivider'");
    view = finder.findRequiredView(source, R.id.iv_newer_time_second_divider, "field 'ivNewerTimeSecondDivider'");
    target.ivNewerTimeSecondDivider = finder.castView(view, R.id.iv_newer_time_second_divider, "field 'ivNewerTimeSecondDivider'");
    view = finder.findRequiredView(source, R.id.newer_time_third_divider, "field 'ivNewerTimeThirdDivider'");
    target.ivNewerTimeThirdDivider = finder.castView(view, R.id.newer_time_third_divider, "field 'ivNewerTimeThirdDivider'");
    view = finder.findRequiredView(source, R.id.newer_time_forth_divider, "field 'ivNewerTimeForthDivider'");
    target.ivNewerTimeForthDivider = finder.castView(view, R.id.newer_time_forth_divider, "field 'ivNewerTimeForthDivider'");
    // The three re-prefixed RelativeLayout fields serve as scroll anchors for the first, third and
    // fourth sections. The second section uses newerTime37Divider instead.
    view = finder.findRequiredView(source, R.id.re_newer_time_first_divider, "field 'reNewerTimeFirstDivider'");
    target.reNewerTimeFirstDivider = finder.castView(view, R.id.re_newer_time_first_divider, "field 'reNewerTimeFirstDivider'");
    view = finder.findRequiredView(source, R.id.re_newer_time_third_divider, "field 'reNewerTimeThirdDivider'");
    target.reNewerTimeThirdDivider = finder.castView(view, R.id.re_newer_time_third_divider, "field 'reNewerTimeThirdDivider'");
    view = finder.findRequiredView(source, R.id.re_newer_time_forth_divider, "field 'reNewerTimeForthDivider'");
    target.reNewerTimeForthDivider = finder.castView(view, R.id.re_newer_time_forth_divider, "field 'reNewerTimeForthDivider'");
  }

  /**
   * unbind nulls every field that bind assigned, dropping the activity's references to the views.
   * It does not remove the click listeners, which stay attached to the tab views.
   */
  @Override public void unbind(T target) {
    target.stickScrollView = null;
    target.stickedViewLayout = null;
    target.headerImg = null;
    target.newerTime37Divider = null;
    target.newerTab3_7 = null;
    target.newerTab37 = null;
    target.newerTab137 = null;
    target.newerTab170 = null;
    target.newerRecycleView3_7 = null;
    target.newerRecycleView37 = null;
    target.newerRecycleView137 = null;
    target.newerRecycleView170 = null;
    target.newerTab3_7State = null;
    target.newerTab37State = null;
    target.newerTab137State = null;
    target.newerTab170State = null;
    target.ivPriceFirst = null;
    target.ivPriceSecond = null;
    target.ivPriceThird = null;
    target.ivPriceFourth = null;
    target.ivNewerTimeFirstDivider = null;
    target.ivNewerTimeSecondDivider = null;
    target.ivNewerTimeThirdDivider = null;
    target.ivNewerTimeForthDivider = null;
    target.reNewerTimeFirstDivider = null;
    target.reNewerTimeThirdDivider = null;
    target.reNewerTimeForthDivider = null;
  }
}
