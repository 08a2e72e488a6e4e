/*
 * Connects a withdrawal-history row's four views to the holder's fields. bind finds each view by
 * id in the source, casts it to the field's type and stores it on the target, and unbind nulls the
 * fields again. A missing id makes the lookup throw, so the row layout must contain all four
 * views. Only lookups happen here, and the holder fills in the views in setData.
 */
package com.valbelor.app.profile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class CelebrityViewHolder$$ViewBinder<T extends com.valbelor.app.profile.adapter.CelebrityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvMycelebrityHistoryCreateTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_mycelebrity_history_create_time, "field 'tvMycelebrityHistoryCreateTime'"), R.id.tv_mycelebrity_history_create_time, "field 'tvMycelebrityHistoryCreateTime'");
    target.tvMycelebrityHistoryContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_mycelebrity_history_content, "field 'tvMycelebrityHistoryContent'"), R.id.tv_mycelebrity_history_content, "field 'tvMycelebrityHistoryContent'");
    target.tvMycelebrityHistoryMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_mycelebrity_history_money, "field 'tvMycelebrityHistoryMoney'"), R.id.tv_mycelebrity_history_money, "field 'tvMycelebrityHistoryMoney'");
    // The holder switches this arrow's visibility by record type.
    target.ivGoNext = finder.castView((View) finder.findRequiredView(source, R.id.iv_go_next, "field 'ivGoNext'"), R.id.iv_go_next, "field 'ivGoNext'");
  }

  @Override
  public void unbind(T target) {
    target.tvMycelebrityHistoryCreateTime = null;
    target.tvMycelebrityHistoryContent = null;
    target.tvMycelebrityHistoryMoney = null;
    target.ivGoNext = null;
  }
}
