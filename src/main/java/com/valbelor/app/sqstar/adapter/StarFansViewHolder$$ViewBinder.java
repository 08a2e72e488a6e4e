/*
 * Finds the four StarFansViewHolder views by id, casts each one to its field type, and clears the
 * same four fields on unbind. A missing id, or a view of the wrong type, makes bind fail with the
 * field's name in the error message.
 */
package com.valbelor.app.sqstar.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class StarFansViewHolder$$ViewBinder<T extends StarFansViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.startag, "field 'startag'");
    target.startag = finder.castView(view, R.id.startag, "field 'startag'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
  }

  /**
   * Mirrors bind, so the holder no longer references the old views.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.name = null;
    target.startag = null;
    target.loginBtn = null;
  }
}
