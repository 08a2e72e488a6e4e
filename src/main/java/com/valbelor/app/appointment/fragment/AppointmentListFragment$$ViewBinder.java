/*
 * Connects an AppointmentListFragment to its inflated layout. bind looks up each view by id,
 * stores it in the matching fragment field, and wires three layout rows to the fragment's onClick;
 * unbind clears those fields again. bind must run before the fragment touches any bound field. The
 * fragment's field names and types must stay in step with the ids used here.
 */
package com.valbelor.app.appointment.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

/**
 * Generic over subclasses of the fragment, so the same binder fills the package-visible fields on
 * any of them.
 */
public class AppointmentListFragment$$ViewBinder<T extends AppointmentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source. titleTxt
    // is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = view;
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'mScrollLayout'");
    // castView converts the found view to the field's declared type, here ScrollableLayout, and
    // reports the same field name if the types do not match.
    target.mScrollLayout = finder.castView(view, R.id.scrollableLayout, "field 'mScrollLayout'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'activityMainSwipeRefreshLayout'");
    target.activityMainSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'activityMainSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.kemei_appointment_count, "field 'kemeiAppointMentCount'");
    target.kemeiAppointMentCount = finder.castView(view, R.id.kemei_appointment_count, "field 'kemeiAppointMentCount'");
    view = finder.findRequiredView(source, R.id.yimei_appointment_count, "field 'yimeiAppointMentCount'");
    target.yimeiAppointMentCount = finder.castView(view, R.id.yimei_appointment_count, "field 'yimeiAppointMentCount'");
    view = finder.findRequiredView(source, R.id.timecard_appointment_count, "field 'timecardAppointMentCount'");
    target.timecardAppointMentCount = finder.castView(view, R.id.timecard_appointment_count, "field 'timecardAppointMentCount'");
    view = finder.findRequiredView(source, R.id.tab_appointment_tab, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = finder.castView(view, R.id.tab_appointment_tab, "field 'pagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.tab_appointment_viewpager, "field 'appointViewPager'");
    target.appointViewPager = finder.castView(view, R.id.tab_appointment_viewpager, "field 'appointViewPager'");
    view = finder.findRequiredView(source, R.id.layout_kemei_appointment, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens only one screen. Each of the three rows forwards to the same onClick, which branches
    // on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_yimei_appointment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_timecard_appointment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls every bound field, so the fragment holds no view references after its layout is gone.
   */
  @Override
  public void unbind(T target) {
    target.titleTxt = null;
    target.mScrollLayout = null;
    target.activityMainSwipeRefreshLayout = null;
    target.kemeiAppointMentCount = null;
    target.yimeiAppointMentCount = null;
    target.timecardAppointMentCount = null;
    target.pagerSlidingTabStrip = null;
    target.appointViewPager = null;
  }
}
