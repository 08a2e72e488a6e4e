/*
 * Connects the withdraw SMS-code screen's views to its fields and its two buttons to its click
 * handlers. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target. The resend button and the back-to-account button also get debounced
 * listeners that call onClick and onClickBack. unbind clears all seven fields, so the target no
 * longer holds the views, but the listeners stay attached to them. bind must run after the layout
 * is inflated, because findRequiredView throws when an id is absent.
 */
package com.valbelor.app.profile.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;
import com.valbelor.app.sqstar.PasswordInput;

public class WithdrawInputSmsCodeActivity$$ViewBinder<T extends com.valbelor.app.profile.activity.WithdrawInputSmsCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.lin = finder.castView((View) finder.findRequiredView(source, R.id.lin, "field 'lin'"), R.id.lin, "field 'lin'");
    View view;
    // One lookup feeds both the field and the click listener, so the view local is kept and reused
    // for the second button below.
    view = (View) finder.findRequiredView(source, R.id.btn_send_smscode_again, "field 'btnSendSmscodeAgain' and method 'onClick'");
    target.btnSendSmscodeAgain = finder.castView(view, R.id.btn_send_smscode_again, "field 'btnSendSmscodeAgain'");
    // The debouncing base class drops a tap that arrives while an earlier one is still pending, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.editInputSmscode = finder.castView((View) finder.findRequiredView(source, R.id.edit_input_smscode, "field 'editInputSmscode'"), R.id.edit_input_smscode, "field 'editInputSmscode'");
    target.reInputSmscode = finder.castView((View) finder.findRequiredView(source, R.id.re_input_smscode, "field 'reInputSmscode'"), R.id.re_input_smscode, "field 'reInputSmscode'");
    // The same pattern as the resend button: the field message and the handler name both go into
    // the error text used if the id is missing.
    view = (View) finder.findRequiredView(source, R.id.btn_comeback_to_account, "field 'btnComebackToAccount' and method 'onClickBack'");
    target.btnComebackToAccount = finder.castView(view, R.id.btn_comeback_to_account, "field 'btnComebackToAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.linWithdrawSuccess = finder.castView((View) finder.findRequiredView(source, R.id.lin_withdraw_success, "field 'linWithdrawSuccess'"), R.id.lin_withdraw_success, "field 'linWithdrawSuccess'");
  }

  /**
   * Only the fields are cleared here; the listeners stay on the views and keep a reference to the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.tvPhone = null;
    target.lin = null;
    target.btnSendSmscodeAgain = null;
    target.editInputSmscode = null;
    target.reInputSmscode = null;
    target.btnComebackToAccount = null;
    target.linWithdrawSuccess = null;
  }
}
