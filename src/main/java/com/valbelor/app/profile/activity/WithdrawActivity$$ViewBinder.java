/*
 * Wires the withdraw screen's views into a WithdrawActivity and routes its clicks. bind looks up
 * each required view by id in the source, casts it to the type of the matching target field and
 * stores it there. Five of the views also get a debouncing click listener that forwards to
 * target.onClick, so one handler in the activity switches on the view id. unbind later nulls the
 * same twelve fields, so it must only follow a bind on the same target.
 */
package com.valbelor.app.profile.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

/**
 * Generic over T so a subclass of WithdrawActivity can be bound too; each field it writes is
 * assigned directly, so those fields cannot be private in the activity.
 */
public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks this id, so
    // every id used here must exist in the inflated layout; castView then converts the found view
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.edit_to_alipay_account, "field 'editToAlipayAccount'");
    target.editToAlipayAccount = finder.castView(view, R.id.edit_to_alipay_account, "field 'editToAlipayAccount'");
    view = finder.findRequiredView(source, R.id.edit_to_alipay_username, "field 'editToAlipayUsername'");
    target.editToAlipayUsername = finder.castView(view, R.id.edit_to_alipay_username, "field 'editToAlipayUsername'");
    view = finder.findRequiredView(source, R.id.edit_to_alipay_money, "field 'editToAlipayMoney'");
    target.editToAlipayMoney = finder.castView(view, R.id.edit_to_alipay_money, "field 'editToAlipayMoney'");
    // The button is both stored in a field and given a click listener, which is why its lookup
    // description names the onClick method as well.
    view = finder.findRequiredView(source, R.id.btn_to_alipay_confirm, "field 'btnToAlipayConfirm' and method 'onClick'");
    target.btnToAlipayConfirm = finder.castView(view, R.id.btn_to_alipay_confirm, "field 'btnToAlipayConfirm'");
    // The debouncing wrapper drops a click that arrives before the previous one has been handled,
    // so a rapid double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_account_delete, "field 'ivAccountDelete' and method 'onClick'");
    target.ivAccountDelete = finder.castView(view, R.id.iv_account_delete, "field 'ivAccountDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_username_delete, "field 'ivUsernameDelete' and method 'onClick'");
    target.ivUsernameDelete = finder.castView(view, R.id.iv_username_delete, "field 'ivUsernameDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_to_alipay_identify, "field 'editToAlipayIdentify'");
    target.editToAlipayIdentify = finder.castView(view, R.id.edit_to_alipay_identify, "field 'editToAlipayIdentify'");
    view = finder.findRequiredView(source, R.id.iv_identify_delete, "field 'ivIdentifyDelete' and method 'onClick'");
    target.ivIdentifyDelete = finder.castView(view, R.id.iv_identify_delete, "field 'ivIdentifyDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_can_withdraw, "field 'tvMoneyCanWithdraw'");
    target.tvMoneyCanWithdraw = finder.castView(view, R.id.tv_money_can_withdraw, "field 'tvMoneyCanWithdraw'");
    view = finder.findRequiredView(source, R.id.tv_no_tax, "field 'tvNoTax'");
    target.tvNoTax = finder.castView(view, R.id.tv_no_tax, "field 'tvNoTax'");
    view = finder.findRequiredView(source, R.id.switch_btn_to_ali_account, "field 'switchBtnToAliAccount'");
    target.switchBtnToAliAccount = finder.castView(view, R.id.switch_btn_to_ali_account, "field 'switchBtnToAliAccount'");
    view = finder.findRequiredView(source, R.id.tv_show_notax_dialog, "field 'tvShowNotaxDialog' and method 'onClick'");
    target.tvShowNotaxDialog = finder.castView(view, R.id.tv_show_notax_dialog, "field 'tvShowNotaxDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears exactly the twelve fields set by bind so the activity keeps no view references
   * afterwards; the click listeners attached in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.editToAlipayAccount = null;
    target.editToAlipayUsername = null;
    target.editToAlipayMoney = null;
    target.btnToAlipayConfirm = null;
    target.ivAccountDelete = null;
    target.ivUsernameDelete = null;
    target.editToAlipayIdentify = null;
    target.ivIdentifyDelete = null;
    target.tvMoneyCanWithdraw = null;
    target.tvNoTax = null;
    target.switchBtnToAliAccount = null;
    target.tvShowNotaxDialog = null;
  }
}
