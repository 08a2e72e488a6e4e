/*
 * Binds and releases the view fields of SeckillListFragment for ButterKnife. bind looks up each of
 * the seven views by resource id in source, casts it to the field's declared type and stores it on
 * the target. unbind sets the same seven fields back to null, so the fragment must not touch them
 * after that.
 */
package com.valbelor.app.homebeauty.seckill.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.customview.countdown.CountDownTimerView;

public class SeckillListFragment$$ViewBinder<T extends SeckillListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, and the quoted field name is passed so the finder can name the
   * field when the view is absent or of another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.text_miss_it = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_miss_it, "field 'text_miss_it'"), R.id.text_miss_it, "field 'text_miss_it'");
    target.rvSeckillList = (SqmRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_seckill_list, "field 'rvSeckillList'"), R.id.rv_seckill_list, "field 'rvSeckillList'");
    target.relative = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative, "field 'relative'"), R.id.relative, "field 'relative'");
    target.timerInProgress = (CountDownTimerView) finder.castView((View) finder.findRequiredView(source, R.id.timer_in_progress, "field 'timerInProgress'"), R.id.timer_in_progress, "field 'timerInProgress'");
    target.layoutCountDown = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_count_down, "field 'layoutCountDown'"), R.id.layout_count_down, "field 'layoutCountDown'");
    target.linear_timer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_timer, "field 'linear_timer'"), R.id.linear_timer, "field 'linear_timer'");
    target.skillTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.skilltip, "field 'skillTip'"), R.id.skilltip, "field 'skillTip'");
  }

  /**
   * Clears exactly the fields that bind set, dropping the fragment's references to its views.
   */
  @Override public void unbind(T target) {
    target.text_miss_it = null;
    target.rvSeckillList = null;
    target.relative = null;
    target.timerInProgress = null;
    target.layoutCountDown = null;
    target.linear_timer = null;
    target.skillTip = null;
  }
}
