/*
 * Connects the detail row's two TextViews to the fields of TimeCardCompliantViewHolder: bind finds
 * each one by id in source and casts it into its field, and unbind sets both fields back to null.
 */
package com.valbelor.app.timecard.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class TimeCardCompliantViewHolder$$ViewBinder<T extends TimeCardCompliantViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout missing either id makes bind fail with a message naming the field.
    view = finder.findRequiredView(source, R.id.tv_card_compliant_dialog_exsplain, "field 'tvCardCompliantDialogExsplain'");
    target.tvCardCompliantDialogExsplain = finder.castView(view, R.id.tv_card_compliant_dialog_exsplain, "field 'tvCardCompliantDialogExsplain'");
    view = finder.findRequiredView(source, R.id.tv_card_compliant_dialog_money, "field 'tvCardCompliantDialogMoney'");
    target.tvCardCompliantDialogMoney = finder.castView(view, R.id.tv_card_compliant_dialog_money, "field 'tvCardCompliantDialogMoney'");
  }

  @Override public void unbind(T target) {
    target.tvCardCompliantDialogExsplain = null;
    target.tvCardCompliantDialogMoney = null;
  }
}
