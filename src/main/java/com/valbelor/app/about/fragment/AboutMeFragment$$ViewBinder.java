/*
 * Connects the About Me fragment's layout to its fields and its click handler at runtime. bind
 * looks up each view by ID in source and stores five of them in the fragment's fields. It also
 * attaches a debouncing listener to thirteen views, and each listener forwards the click to the
 * single onClick method, which branches on the view ID. unbind clears the same five fields, so
 * bind must run before any of those fields are used.
 */
package com.valbelor.app.about.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;

/**
 * Generic over T so one binder serves AboutMeFragment and any subclass of it; ButterKnife finds it
 * by the $$ViewBinder suffix on the fragment's class name.
 */
public class AboutMeFragment$$ViewBinder<T extends AboutMeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is cast and given its listener before the
    // next lookup replaces it.
    View view;
    // The description string names the field and method being bound and appears in the error
    // ButterKnife raises when this ID is absent from source.
    view = finder.findRequiredView(source, R.id.iv_about_me_myinfo, "field 'ivAboutMeMyinfo' and method 'onClick'");
    // castView checks the found view against the field's type, so a view of another type under
    // this ID fails here rather than at first use.
    target.ivAboutMeMyinfo = finder.castView(view, R.id.iv_about_me_myinfo, "field 'ivAboutMeMyinfo'");
    // The debouncing listener drops further clicks until ButterKnife re-enables clicks on the next
    // main-thread pass, so a double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_aboutme_nickname, "field 'tvAboutmeNickname'");
    target.tvAboutmeNickname = finder.castView(view, R.id.tv_aboutme_nickname, "field 'tvAboutmeNickname'");
    view = finder.findRequiredView(source, R.id.about_me_endorsements, "field 'tvEndorsements'");
    target.tvEndorsements = finder.castView(view, R.id.about_me_endorsements, "field 'tvEndorsements'");
    view = finder.findRequiredView(source, R.id.about_me_integration, "field 'tvintegration'");
    target.tvintegration = finder.castView(view, R.id.about_me_integration, "field 'tvintegration'");
    view = finder.findRequiredView(source, R.id.re_aboutme_my_represent, "field 'reAboutmeMyRepresent' and method 'onClick'");
    target.reAboutmeMyRepresent = finder.castView(view, R.id.re_aboutme_my_represent, "field 'reAboutmeMyRepresent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks are not stored in any field; only their listener is set.
    view = finder.findRequiredView(source, R.id.re_go_myinfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_about_me_endorsements, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_about_me_integration, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_aboutme_shiguang_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_aboutme_all_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_aboutme_invite_friends, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_aboutme_collection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_aboutme_diary, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_aboutme_exchange, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_aboutme_go_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the five stored fields; the listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.ivAboutMeMyinfo = null;
    target.tvAboutmeNickname = null;
    target.tvEndorsements = null;
    target.tvintegration = null;
    target.reAboutmeMyRepresent = null;
  }
}
