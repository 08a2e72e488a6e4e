/*
 * Wires the views of MyInfoActivity's layout into its fields and click handler, and clears those
 * fields again. bind finds each view by resource id in source, casts it to the field's type and
 * stores it on target. The ten row and avatar entries also get a listener that forwards every
 * click to target.onClick, while the text labels and the two arrow images are only assigned.
 * unbind nulls the same twenty fields so the activity no longer holds the views.
 */
package com.valbelor.app.profile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

/**
 * Implements the library's view-binder contract for MyInfoActivity and its subclasses; T is
 * bounded so bind and unbind can reach the package-private fields directly.
 */
public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder.findRequiredView throws when an id is absent from the inflated views, and the quoted
   * description goes into that error message. A renamed or removed id therefore fails here at bind
   * time rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view is looked up once and kept in the local view, so the same instance gets
    // both the cast field assignment and the click listener.
    view = finder.findRequiredView(source, R.id.re_myinfo_head, "field 'reMyinfoHead' and method 'onClick'");
    target.reMyinfoHead = finder.castView(view, R.id.re_myinfo_head, "field 'reMyinfoHead'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two screens. doClick hands the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_name, "field 'reMyinfoName' and method 'onClick'");
    target.reMyinfoName = finder.castView(view, R.id.re_myinfo_name, "field 'reMyinfoName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_sex, "field 'reMyinfoSex' and method 'onClick'");
    target.reMyinfoSex = finder.castView(view, R.id.re_myinfo_sex, "field 'reMyinfoSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_area, "field 'reMyinfoArea' and method 'onClick'");
    target.reMyinfoArea = finder.castView(view, R.id.re_myinfo_area, "field 'reMyinfoArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_constellation, "field 'reMyinfoConstellation' and method 'onClick'");
    target.reMyinfoConstellation = finder.castView(view, R.id.re_myinfo_constellation, "field 'reMyinfoConstellation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_interest, "field 'reMyinfoInterest' and method 'onClick'");
    target.reMyinfoInterest = finder.castView(view, R.id.re_myinfo_interest, "field 'reMyinfoInterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_job, "field 'reMyinfoJob' and method 'onClick'");
    target.reMyinfoJob = finder.castView(view, R.id.re_myinfo_job, "field 'reMyinfoJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_motto, "field 'reMyinfoMotto' and method 'onClick'");
    target.reMyinfoMotto = finder.castView(view, R.id.re_myinfo_motto, "field 'reMyinfoMotto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The avatar image is clickable apart from the row around it; onClick uses its id to open the
    // image browser instead of the picker.
    view = finder.findRequiredView(source, R.id.iv_myinfo_head, "field 'ivMyinfoHead' and method 'onClick'");
    target.ivMyinfoHead = finder.castView(view, R.id.iv_myinfo_head, "field 'ivMyinfoHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Labels with no click handler need only the lookup and cast, so they are assigned in one
    // expression without using view.
    target.tvMyinfoName = finder.castView(finder.findRequiredView(source, R.id.tv_myinfo_name, "field 'tvMyinfoName'"), R.id.tv_myinfo_name, "field 'tvMyinfoName'");
    target.tvMyinfoSex = finder.castView(finder.findRequiredView(source, R.id.tv_myinfo_sex, "field 'tvMyinfoSex'"), R.id.tv_myinfo_sex, "field 'tvMyinfoSex'");
    target.tvMyinfoAge = finder.castView(finder.findRequiredView(source, R.id.tv_myinfo_age, "field 'tvMyinfoAge'"), R.id.tv_myinfo_age, "field 'tvMyinfoAge'");
    // The age row comes after the labels here but is bound like the other rows, and its click also
    // goes to target.onClick.
    view = finder.findRequiredView(source, R.id.re_myinfo_age, "field 'reMyinfoAge' and method 'onClick'");
    target.reMyinfoAge = finder.castView(view, R.id.re_myinfo_age, "field 'reMyinfoAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMyinfoArea = finder.castView(finder.findRequiredView(source, R.id.tv_myinfo_area, "field 'tvMyinfoArea'"), R.id.tv_myinfo_area, "field 'tvMyinfoArea'");
    target.tvMyinfoConstelation = finder.castView(finder.findRequiredView(source, R.id.tv_myinfo_constelation, "field 'tvMyinfoConstelation'"), R.id.tv_myinfo_constelation, "field 'tvMyinfoConstelation'");
    target.tvMyinfoInterest = finder.castView(finder.findRequiredView(source, R.id.tv_myinfo_interest, "field 'tvMyinfoInterest'"), R.id.tv_myinfo_interest, "field 'tvMyinfoInterest'");
    target.tvMyinfoJob = finder.castView(finder.findRequiredView(source, R.id.tv_myinfo_job, "field 'tvMyinfoJob'"), R.id.tv_myinfo_job, "field 'tvMyinfoJob'");
    target.tvMyinfoMotto = finder.castView(finder.findRequiredView(source, R.id.tv_myinfo_motto, "field 'tvMyinfoMotto'"), R.id.tv_myinfo_motto, "field 'tvMyinfoMotto'");
    target.nameGo = finder.castView(finder.findRequiredView(source, R.id.name_go, "field 'nameGo'"), R.id.name_go, "field 'nameGo'");
    target.ageGo = finder.castView(finder.findRequiredView(source, R.id.age_go, "field 'ageGo'"), R.id.age_go, "field 'ageGo'");
  }

  /**
   * Clears every field that bind assigned, so views from a torn-down layout are not kept reachable
   * through the activity; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.reMyinfoHead = null;
    target.reMyinfoName = null;
    target.reMyinfoSex = null;
    target.reMyinfoArea = null;
    target.reMyinfoConstellation = null;
    target.reMyinfoInterest = null;
    target.reMyinfoJob = null;
    target.reMyinfoMotto = null;
    target.ivMyinfoHead = null;
    target.tvMyinfoName = null;
    target.tvMyinfoSex = null;
    target.tvMyinfoAge = null;
    target.reMyinfoAge = null;
    target.tvMyinfoArea = null;
    target.tvMyinfoConstelation = null;
    target.tvMyinfoInterest = null;
    target.tvMyinfoJob = null;
    target.tvMyinfoMotto = null;
    target.nameGo = null;
    target.ageGo = null;
  }
}
