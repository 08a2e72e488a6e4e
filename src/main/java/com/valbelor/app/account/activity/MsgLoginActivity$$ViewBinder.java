/*
 * Wires the views of MsgLoginActivity. bind looks up nine view ids in the source, stores six of
 * them in the activity's fields, and gives all nine a debouncing click listener that forwards to
 * the single target.onClick, which tells the views apart by id. unbind clears the six stored
 * fields again and leaves the click listeners attached.
 */
package com.valbelor.app.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class MsgLoginActivity$$ViewBinder<T extends MsgLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The text passed to findRequiredView names the field
    // and method that need the view, for the error raised when the id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.ed_signup_phonenumber, "field 'edSignupPhonenumber' and method 'onClick'");
    target.edSignupPhonenumber = finder.castView(view, R.id.ed_signup_phonenumber, "field 'edSignupPhonenumber'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_signup_vetification, "field 'edSignupVetificayion' and method 'onClick'");
    target.edSignupVetificayion = finder.castView(view, R.id.ed_signup_vetification, "field 'edSignupVetificayion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_signup_sendvertification, "field 'btnSignupSendvertification' and method 'onClick'");
    target.btnSignupSendvertification = finder.castView(view, R.id.btn_signup_sendvertification, "field 'btnSignupSendvertification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_signup_register, "field 'btnSignupRegister' and method 'onClick'");
    target.btnSignupRegister = finder.castView(view, R.id.btn_signup_register, "field 'btnSignupRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_signup_delete, "field 'ivSignupDelete' and method 'onClick'");
    target.ivSignupDelete = finder.castView(view, R.id.iv_signup_delete, "field 'ivSignupDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_signup_cancel, "field 'ivSignupCancel' and method 'onClick'");
    target.ivSignupCancel = finder.castView(view, R.id.iv_signup_cancel, "field 'ivSignupCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The agreement link and the two social login views are only clicked and never read, so they
    // get a listener but no field.
    view = finder.findRequiredView(source, R.id.tv_login_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six stored fields are cleared, so the activity no longer holds those views; the
    // listeners set in bind keep their reference to the target.
    target.edSignupPhonenumber = null;
    target.edSignupVetificayion = null;
    target.btnSignupSendvertification = null;
    target.btnSignupRegister = null;
    target.ivSignupDelete = null;
    target.ivSignupCancel = null;
  }
}
