/*
 * Connects SettingActivity's layout to its fields and click handler under ButterKnife's ViewBinder
 * contract. bind looks up each required view by id in source and stores it on the target, cast to
 * the field's declared type where that type is narrower than View. For every clickable view it
 * installs a DebouncingOnClickListener that forwards to the single target.onClick. unbind sets the
 * same fields back to null. bind must run before any of these fields is read; the activity
 * triggers it through ButterKnife.bind(this) in onCreate.
 */
package com.valbelor.app.setting.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One holder reused for every lookup; each step reassigns it before attaching a listener, so
    // every listener closes over target, not over this variable.
    View view;
    // findRequiredView fails with this description when the id is absent from source, so every id
    // bound here must exist in the activity's layout, including the debug-only rows.
    view = finder.findRequiredView(source, R.id.re_setting_changepassword, "field 'reSettingChangepassword' and method 'onClick'");
    // castView converts to the field's declared type, RelativeLayout here; a layout element of
    // another type makes binding fail at this point rather than later at use.
    target.reSettingChangepassword = finder.castView(view, R.id.re_setting_changepassword, "field 'reSettingChangepassword'");
    // The debouncing listener collapses rapid repeat taps, so a double tap cannot open the same
    // screen twice; every click still ends in target.onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_setting_feedback, "field 'reSettingFeedback' and method 'onClick'");
    target.reSettingFeedback = finder.castView(view, R.id.re_setting_feedback, "field 'reSettingFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only: the version label gets no listener, only a field reference for
    // showVersionAndCache to fill.
    view = finder.findRequiredView(source, R.id.app_version_name, "field 'versonName'");
    target.versonName = finder.castView(view, R.id.app_version_name, "field 'versonName'");
    view = finder.findRequiredView(source, R.id.tv_setting_logoff, "field 'tvSettingLogoff' and method 'onClick'");
    target.tvSettingLogoff = finder.castView(view, R.id.tv_setting_logoff, "field 'tvSettingLogoff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_setting_userinfo, "field 'reSettingUserinfo' and method 'onClick'");
    target.reSettingUserinfo = finder.castView(view, R.id.re_setting_userinfo, "field 'reSettingUserinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.about_app, "field 'aboutApp' and method 'onClick'");
    target.aboutApp = finder.castView(view, R.id.about_app, "field 'aboutApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cache-size label is also display-only; its row, re_clear_cache, bound next, is the
    // clickable part.
    view = finder.findRequiredView(source, R.id.tv_app_cache, "field 'tvAppCache'");
    target.tvAppCache = finder.castView(view, R.id.tv_app_cache, "field 'tvAppCache'");
    view = finder.findRequiredView(source, R.id.re_clear_cache, "field 'reClearCache' and method 'onClick'");
    target.reClearCache = finder.castView(view, R.id.re_clear_cache, "field 'reClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_setting_address, "field 'reSettingAddress' and method 'onClick'");
    target.reSettingAddress = finder.castView(view, R.id.re_setting_address, "field 'reSettingAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.versionlayout, "field 'versionLayout' and method 'onClick'");
    // Fields declared as plain View need no cast, so the found view is assigned directly; the same
    // holds for the debug rows below.
    target.versionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.app_host_setting, "field 'appHostSetting' and method 'onClick'");
    target.appHostSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.app_style_preview, "field 'appStylePreview' and method 'onClick'");
    target.appStylePreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.app_download_apk, "field 'appDownloadView' and method 'onClick'");
    target.appDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.app_video_ffmpeg, "field 'appVideoFFmpeg' and method 'onClick'");
    target.appVideoFFmpeg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.app_test_glide, "field 'appTestGlide' and method 'onClick'");
    target.appTestGlide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Drops every reference bind stored, in the same set of fields; listeners attached in bind
    // stay on the views, only the target's links to them are cleared.
    target.reSettingChangepassword = null;
    target.reSettingFeedback = null;
    target.versonName = null;
    target.tvSettingLogoff = null;
    target.reSettingUserinfo = null;
    target.aboutApp = null;
    target.tvAppCache = null;
    target.reClearCache = null;
    target.reSettingAddress = null;
    target.versionLayout = null;
    target.appHostSetting = null;
    target.appStylePreview = null;
    target.appDownloadView = null;
    target.appVideoFFmpeg = null;
    target.appTestGlide = null;
  }
}
