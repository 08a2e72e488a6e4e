/*
 * Looks up the two required views, the video player and its cover image, and casts them into the
 * SeckillsViewHolder fields videoView and videoviewCover. unbind sets both fields back to null.
 */
package com.valbelor.app.homebeauty.seckill.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class SeckillsViewHolder$$ViewBinder<T extends com.valbelor.app.homebeauty.seckill.adapter.SeckillsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.videoview_cover, "field 'videoviewCover'");
    target.videoviewCover = finder.castView(view, R.id.videoview_cover, "field 'videoviewCover'");
  }

  @Override
  public void unbind(T target) {
    target.videoView = null;
    target.videoviewCover = null;
  }
}
