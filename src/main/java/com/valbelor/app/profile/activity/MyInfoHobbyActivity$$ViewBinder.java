package com.valbelor.app.profile.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;

/**
 * Binds rvMyHobby from R.id.rv_my_hobby; findRequiredView fails if the layout lacks that id.
 */
public class MyInfoHobbyActivity$$ViewBinder<T extends MyInfoHobbyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_my_hobby, "field 'rvMyHobby'");
    target.rvMyHobby = finder.castView(view, R.id.rv_my_hobby, "field 'rvMyHobby'");
  }

  @Override public void unbind(T target) {
    // Clears the reference on unbind so the activity no longer holds the view.
    target.rvMyHobby = null;
  }
}
