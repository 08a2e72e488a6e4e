/*
 * Connects the views of an SqmCard to its fields. bind looks up eleven required views by id in
 * source and stores each, cast, in the matching field, and unbind sets the same eleven fields back
 * to null. No listeners are attached.
 */
package com.valbelor.app.customview;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class SqmCard$$ViewBinder<T extends com.valbelor.app.customview.SqmCard> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails on an id missing from source and reports the field name, so the seckill
    // and package sections must both exist in the layout, even though the card hides one of them.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView checks the found view against the field's type, so a view of the wrong class also
    // fails here, naming the field.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_seckill_thumbnail, "field 'ivSeckillThumbnail'");
    target.ivSeckillThumbnail = finder.castView(view, R.id.iv_seckill_thumbnail, "field 'ivSeckillThumbnail'");
    view = finder.findRequiredView(source, R.id.layout_sqm_seckill, "field 'layoutSqmSeckill'");
    target.layoutSqmSeckill = finder.castView(view, R.id.layout_sqm_seckill, "field 'layoutSqmSeckill'");
    view = finder.findRequiredView(source, R.id.layout_sqm_packages, "field 'layoutSqmPackages'");
    target.layoutSqmPackages = finder.castView(view, R.id.layout_sqm_packages, "field 'layoutSqmPackages'");
    view = finder.findRequiredView(source, R.id.layout_card_left, "field 'layoutCardLeft'");
    target.layoutCardLeft = finder.castView(view, R.id.layout_card_left, "field 'layoutCardLeft'");
    // The timer field is a CountDownTimerView, so the view at this id must be one.
    view = finder.findRequiredView(source, R.id.timer_sqm_seckill, "field 'timerSqmSeckill'");
    target.timerSqmSeckill = finder.castView(view, R.id.timer_sqm_seckill, "field 'timerSqmSeckill'");
    view = finder.findRequiredView(source, R.id.tv_seckill_name, "field 'tvSeckillName'");
    target.tvSeckillName = finder.castView(view, R.id.tv_seckill_name, "field 'tvSeckillName'");
    view = finder.findRequiredView(source, R.id.tv_seckill_money, "field 'tvSeckillMoney'");
    target.tvSeckillMoney = finder.castView(view, R.id.tv_seckill_money, "field 'tvSeckillMoney'");
    view = finder.findRequiredView(source, R.id.tv_package_name, "field 'tvPackageName'");
    target.tvPackageName = finder.castView(view, R.id.tv_package_name, "field 'tvPackageName'");
    view = finder.findRequiredView(source, R.id.tv_package_money, "field 'tvPackageMoney'");
    target.tvPackageMoney = finder.castView(view, R.id.tv_package_money, "field 'tvPackageMoney'");
    view = finder.findRequiredView(source, R.id.tv_seckill_flag, "field 'tvSeckillFlag'");
    target.tvSeckillFlag = finder.castView(view, R.id.tv_seckill_flag, "field 'tvSeckillFlag'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivSeckillThumbnail = null;
    target.layoutSqmSeckill = null;
    target.layoutSqmPackages = null;
    target.layoutCardLeft = null;
    target.timerSqmSeckill = null;
    target.tvSeckillName = null;
    target.tvSeckillMoney = null;
    target.tvPackageName = null;
    target.tvPackageMoney = null;
    target.tvSeckillFlag = null;
  }
}
