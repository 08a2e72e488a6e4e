/*
 * Connects ForgetPwActivity's annotated fields to the views of a layout and sends clicks on seven
 * of those views to the activity's single onClick method. bind looks up each view id in the source
 * through the Finder and casts it into the matching field. Where a click handler is declared, it
 * also attaches a debouncing listener. unbind later sets the same eleven fields back to null, so
 * bind must run before the activity touches any of them.
 */
package com.valbelor.app.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class ForgetPwActivity$$ViewBinder<T extends ForgetPwActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; each step overwrites it, and the listener that follows, if
    // any, is set on that same view.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source. A layout missing any of these ids therefore stops binding at that point, and only
    // the fields bound before it keep their views.
    view = finder.findRequiredView(source, R.id.ed_forgetpassword_phone, "field 'edForgetpasswordPhone'");
    // castView converts to the field's declared type (EditText here) and reports the quoted field
    // if the view has a different type.
    target.edForgetpasswordPhone = finder.castView(view, R.id.ed_forgetpassword_phone, "field 'edForgetpasswordPhone'");
    view = finder.findRequiredView(source, R.id.ed_forgetpassword_verification, "field 'edForgetpasswordVerification'");
    target.edForgetpasswordVerification = finder.castView(view, R.id.ed_forgetpassword_verification, "field 'edForgetpasswordVerification'");
    view = finder.findRequiredView(source, R.id.bt_forgetpassword_sendverification, "field 'btForgetpasswordSendverification' and method 'onClick'");
    target.btForgetpasswordSendverification = finder.castView(view, R.id.bt_forgetpassword_sendverification, "field 'btForgetpasswordSendverification'");
    // DebouncingOnClickListener drops a click that arrives right after another handled click,
    // before the main thread re-enables clicking. A fast double tap on the send button therefore
    // reaches onClick once, not twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The new-password and repeat-password inputs also forward clicks to onClick, which receives
    // the EditText itself as p0 and dispatches on its id.
    view = finder.findRequiredView(source, R.id.ed_forgetpassword_newpassword, "field 'edForgetpasswordNewpassword' and method 'onClick'");
    target.edForgetpasswordNewpassword = finder.castView(view, R.id.ed_forgetpassword_newpassword, "field 'edForgetpasswordNewpassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ed_forgetpassword_passwordagin, "field 'edForgetpasswordPasswordagin' and method 'onClick'");
    target.edForgetpasswordPasswordagin = finder.castView(view, R.id.ed_forgetpassword_passwordagin, "field 'edForgetpasswordPasswordagin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_forgetpassword_resignup, "field 'btnForgetpasswordResignup' and method 'onClick'");
    target.btnForgetpasswordResignup = finder.castView(view, R.id.btn_forgetpassword_resignup, "field 'btnForgetpasswordResignup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_forgetpassword_delete, "field 'ivForgetpasswordDelete' and method 'onClick'");
    target.ivForgetpasswordDelete = finder.castView(view, R.id.iv_forgetpassword_delete, "field 'ivForgetpasswordDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The two show-password CheckBoxes get no click listener here; the activity reacts to them
    // through its own checked-change listeners.
    view = finder.findRequiredView(source, R.id.verify_show_new_password, "field 'verifyShowNewPassword'");
    target.verifyShowNewPassword = finder.castView(view, R.id.verify_show_new_password, "field 'verifyShowNewPassword'");
    view = finder.findRequiredView(source, R.id.verify_show_new_passwordagain, "field 'verifyShowNewPasswordagain'");
    target.verifyShowNewPasswordagain = finder.castView(view, R.id.verify_show_new_passwordagain, "field 'verifyShowNewPasswordagain'");
    view = finder.findRequiredView(source, R.id.iv_forgetpassword_delete_password, "field 'ivForgetpasswordDeletePassword' and method 'onClick'");
    target.ivForgetpasswordDeletePassword = finder.castView(view, R.id.iv_forgetpassword_delete_password, "field 'ivForgetpasswordDeletePassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_forgetpassword_delete_password_again, "field 'ivForgetpasswordDeletePasswordAgain' and method 'onClick'");
    target.ivForgetpasswordDeletePasswordAgain = finder.castView(view, R.id.iv_forgetpassword_delete_password_again, "field 'ivForgetpasswordDeletePasswordAgain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * unbind only clears the fields; listeners attached in bind stay on the views. Any of these
   * fields read after unbind is null.
   */
  @Override
  public void unbind(T target) {
    target.edForgetpasswordPhone = null;
    target.edForgetpasswordVerification = null;
    target.btForgetpasswordSendverification = null;
    target.edForgetpasswordNewpassword = null;
    target.edForgetpasswordPasswordagin = null;
    target.btnForgetpasswordResignup = null;
    target.ivForgetpasswordDelete = null;
    target.verifyShowNewPassword = null;
    target.verifyShowNewPasswordagain = null;
    target.ivForgetpasswordDeletePassword = null;
    target.ivForgetpasswordDeletePasswordAgain = null;
  }
}
