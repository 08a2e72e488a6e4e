/*
 * Wires the views of the sign-up screen into the fields of a SignUpActivity and sends their clicks
 * to its handlers. bind runs once per target. For each view ID it looks the view up in source,
 * casts it to the field's type and stores it in the target. Every view except the show-password
 * checkbox then gets a debounced click listener that calls back into the activity. unbind clears
 * the same eleven fields so the activity no longer holds the views.
 */
package com.valbelor.app.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

/**
 * Typed on T so the same binder serves SignUpActivity and any subclass of it, writing straight
 * into their package-visible fields.
 */
public class SignUpActivity$$ViewBinder<T extends SignUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view just found
    // before the next lookup replaces it.
    View view;
    // findRequiredView throws if the ID is absent from source, and the description string names
    // the field and method in that error. A layout missing any of these views therefore fails at
    // bind time, not later as a null field.
    view = finder.findRequiredView(source, R.id.tv_signup_login, "field 'tvSignupLogin' and method 'onClick'");
    target.tvSignupLogin = finder.castView(view, R.id.tv_signup_login, "field 'tvSignupLogin'");
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_signup_phonenumber, "field 'edSignupPhonenumber' and method 'onClick'");
    target.edSignupPhonenumber = finder.castView(view, R.id.ed_signup_phonenumber, "field 'edSignupPhonenumber'");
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
    view = finder.findRequiredView(source, R.id.ed_signup_password, "field 'edSignupPassword' and method 'onClick'");
    target.edSignupPassword = finder.castView(view, R.id.ed_signup_password, "field 'edSignupPassword'");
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
    view = finder.findRequiredView(source, R.id.tv_signup_agreement, "field 'tvSignupAgreement' and method 'onClick'");
    target.tvSignupAgreement = finder.castView(view, R.id.tv_signup_agreement, "field 'tvSignupAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox is bound without a click listener, because the activity handles its
    // checked-state changes with a listener it sets itself.
    target.signupShowPassword = finder.castView((View) finder.findRequiredView(source, R.id.signup_show_password, "field 'signupShowPassword'"), R.id.signup_show_password, "field 'signupShowPassword'");
    view = finder.findRequiredView(source, R.id.iv_signup_delete, "field 'ivSignupDelete' and method 'onClick'");
    target.ivSignupDelete = finder.castView(view, R.id.iv_signup_delete, "field 'ivSignupDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_signup_password_delete, "field 'ivSignupPasswordDelete' and method 'onClick'");
    target.ivSignupPasswordDelete = finder.castView(view, R.id.iv_signup_password_delete, "field 'ivSignupPasswordDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only this view goes to onClickCancel, which takes no arguments, so the clicked View is not
    // passed on.
    view = finder.findRequiredView(source, R.id.iv_signup_cancel, "field 'ivSignupCancel' and method 'onClickCancel'");
    target.ivSignupCancel = finder.castView(view, R.id.iv_signup_cancel, "field 'ivSignupCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  /**
   * After unbind every listed field is null, so any code that runs later in the activity must not
   * dereference them.
   */
  @Override
  public void unbind(T target) {
    target.tvSignupLogin = null;
    target.edSignupPhonenumber = null;
    target.edSignupVetificayion = null;
    target.btnSignupSendvertification = null;
    target.edSignupPassword = null;
    target.btnSignupRegister = null;
    target.tvSignupAgreement = null;
    target.signupShowPassword = null;
    target.ivSignupDelete = null;
    target.ivSignupPasswordDelete = null;
    target.ivSignupCancel = null;
  }
}
