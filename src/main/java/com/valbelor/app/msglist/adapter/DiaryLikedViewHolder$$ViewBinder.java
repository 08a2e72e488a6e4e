/*
 * Connects the four views of a diary like row to the holder's fields and clears them in unbind; it
 * matches the comment binder except that no content text view is looked up.
 */
package com.valbelor.app.msglist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valbelor.app.R;

public class DiaryLikedViewHolder$$ViewBinder<T extends DiaryLikedViewHolder> implements ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain icon, title, time and pic with the
   * declared types, or binding fails with an error naming the field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.time = null;
    target.pic = null;
  }
}
