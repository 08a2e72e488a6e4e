/*
 * Wires MyendorsementListViewHolder to its row layout. bind finds each required view by id and
 * casts it into the matching field, and it attaches a click listener to the re_go_starpersonal
 * view that calls the holder's onClick. unbind sets the four view fields back to null.
 */
package com.valbelor.app.sqstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class MyendorsementListViewHolder$$ViewBinder<T extends MyendorsementListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivHeadimg = finder.castView((View) finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeadimg'"), R.id.iv_headimg, "field 'ivHeadimg'");
    target.tvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'"), R.id.tv_nick_name, "field 'tvNickName'");
    target.tvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    View view = finder.findRequiredView(source, R.id.re_go_starpersonal, "field 'reGoStarpersonal' and method 'onClick'");
    target.reGoStarpersonal = finder.castView(view, R.id.re_go_starpersonal, "field 'reGoStarpersonal'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread runs the
    // re-enable task posted after the previous click, so a fast double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivHeadimg = null;
    target.tvNickName = null;
    target.tvMoney = null;
    target.reGoStarpersonal = null;
  }
}
