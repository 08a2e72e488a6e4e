/*
 * Connects VerifyActivity's annotated fields to the views in its layout and sends clicks to the
 * activity's single onClick handler. bind looks up each view by id through the Finder, casts it
 * into the matching field and attaches a debouncing click listener that forwards to
 * target.onClick; the password-visibility checkbox is the one bound field without a click
 * listener. unbind clears the same eight fields. The activity's own listeners use these fields, so
 * bind has to run before any of that code.
 */
package com.valbelor.app.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

/**
 * T is bounded by VerifyActivity, so this binder, in the same package, can assign the activity's
 * package-private fields and call its onClick directly.
 */
public class VerifyActivity$$ViewBinder<T extends VerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted text names the field
    // and method in that error. The single view variable is reused for each lookup because the
    // listener is attached right after the cast.
    view = finder.findRequiredView(source, R.id.ed_verify_phone_number, "field 'edVerifyPhoneNumber' and method 'onClick'");
    target.edVerifyPhoneNumber = finder.castView(view, R.id.ed_verify_phone_number, "field 'edVerifyPhoneNumber'");
    // Every click listener here calls the same onClick, which tells views apart by id. The
    // debouncing base class drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_verify_verification_code, "field 'edVerifyVerificationCode' and method 'onClick'");
    target.edVerifyVerificationCode = finder.castView(view, R.id.ed_verify_verification_code, "field 'edVerifyVerificationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_verify_verification_code, "field 'btnVerifyVerificationCode' and method 'onClick'");
    target.btnVerifyVerificationCode = finder.castView(view, R.id.btn_verify_verification_code, "field 'btnVerifyVerificationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_verify_password, "field 'edVerifyPassword' and method 'onClick'");
    target.edVerifyPassword = finder.castView(view, R.id.ed_verify_password, "field 'edVerifyPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_verify_bind_phone, "field 'btnVerifyBindPhone' and method 'onClick'");
    target.btnVerifyBindPhone = finder.castView(view, R.id.btn_verify_bind_phone, "field 'btnVerifyBindPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_verify_delete, "field 'ivVerifyDelete' and method 'onClick'");
    target.ivVerifyDelete = finder.castView(view, R.id.iv_verify_delete, "field 'ivVerifyDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets no click listener; its behaviour comes only from the check-change listener
    // that the activity installs.
    target.verifyShowPassword = finder.castView((View) finder.findRequiredView(source, R.id.verify_show_password, "field 'verifyShowPassword'"), R.id.verify_show_password, "field 'verifyShowPassword'");
    view = finder.findRequiredView(source, R.id.iv_verify_password_delete, "field 'ivVerifyPasswordDelete' and method 'onClick'");
    target.ivVerifyPasswordDelete = finder.castView(view, R.id.iv_verify_password_delete, "field 'ivVerifyPasswordDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; listeners already set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.edVerifyPhoneNumber = null;
    target.edVerifyVerificationCode = null;
    target.btnVerifyVerificationCode = null;
    target.edVerifyPassword = null;
    target.btnVerifyBindPhone = null;
    target.ivVerifyDelete = null;
    target.verifyShowPassword = null;
    target.ivVerifyPasswordDelete = null;
  }
}
