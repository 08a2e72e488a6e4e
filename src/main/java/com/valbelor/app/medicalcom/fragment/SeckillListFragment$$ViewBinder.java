/*
 * Butter Knife binder for SeckillListFragment. bind looks up four views in the fragment's layout
 * by resource id, casts each one to its field's type and assigns it to the target. unbind sets the
 * same four fields back to null, so the fragment stops holding those views.
 */
package com.valbelor.app.medicalcom.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class SeckillListFragment$$ViewBinder<T extends com.valbelor.app.medicalcom.fragment.SeckillListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id and reports the quoted field name, so each of these
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rv_seckill_list, "field 'rvSeckillList'");
    target.rvSeckillList = finder.castView(view, R.id.rv_seckill_list, "field 'rvSeckillList'");
    view = finder.findRequiredView(source, R.id.timer_in_progress, "field 'timerInProgress'");
    target.timerInProgress = finder.castView(view, R.id.timer_in_progress, "field 'timerInProgress'");
    view = finder.findRequiredView(source, R.id.layout_count_down, "field 'layoutCountDown'");
    target.layoutCountDown = finder.castView(view, R.id.layout_count_down, "field 'layoutCountDown'");
    view = finder.findRequiredView(source, R.id.skilltip, "field 'skillTip'");
    target.skillTip = finder.castView(view, R.id.skilltip, "field 'skillTip'");
  }

  @Override
  public void unbind(T target) {
    target.rvSeckillList = null;
    target.timerInProgress = null;
    target.layoutCountDown = null;
    target.skillTip = null;
  }
}
