/*
 * Binds MyHobbyViewHolder's text, checkbox and row layout by id, routes clicks on the row layout
 * to the holder's onClick, and nulls the three fields in unbind.
 */
package com.valbelor.app.profile.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class MyHobbyViewHolder$$ViewBinder<T extends MyHobbyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_hobby, "field 'tvMyHobby'");
    target.tvMyHobby = finder.castView(view, R.id.tv_my_hobby, "field 'tvMyHobby'");
    view = finder.findRequiredView(source, R.id.cbx_choose_hobby, "field 'cbxChooseHobby'");
    target.cbxChooseHobby = finder.castView(view, R.id.cbx_choose_hobby, "field 'cbxChooseHobby'");
    view = finder.findRequiredView(source, R.id.re_choose_hobby, "field 'reChooseHobby' and method 'onClick'");
    target.reChooseHobby = finder.castView(view, R.id.re_choose_hobby, "field 'reChooseHobby'");
    // DebouncingOnClickListener drops further clicks until the current click's reset has run on
    // the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvMyHobby = null;
    target.cbxChooseHobby = null;
    target.reChooseHobby = null;
  }
}
