/*
 * Connects the diary screen's view fields to its layout and releases them again. bind looks up
 * each required view id in source through the finder and stores the view on the target, cast to
 * the field's declared type. unbind sets the same nine fields back to null. bind must run before
 * the activity reads those fields, and after unbind they are null again.
 */
package com.valbelor.app.publish.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class PublishDiaryActivity$$ViewBinder<T extends com.valbelor.app.publish.activity.PublishDiaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView fails with the quoted field description when the id is not in the
    // layout, so a layout lacking any of these views stops binding at that field.
    target.beforeRecycleview = finder.castView((View) finder.findRequiredView(source, R.id.before_recycleview, "field 'beforeRecycleview'"), R.id.before_recycleview, "field 'beforeRecycleview'");
    target.beforeContainer = finder.castView((View) finder.findRequiredView(source, R.id.before_container, "field 'beforeContainer'"), R.id.before_container, "field 'beforeContainer'");
    target.afterEt = finder.castView((View) finder.findRequiredView(source, R.id.after_et, "field 'afterEt'"), R.id.after_et, "field 'afterEt'");
    target.textcount = finder.castView((View) finder.findRequiredView(source, R.id.textcount, "field 'textcount'"), R.id.textcount, "field 'textcount'");
    target.afterRecycleview = finder.castView((View) finder.findRequiredView(source, R.id.after_recycleview, "field 'afterRecycleview'"), R.id.after_recycleview, "field 'afterRecycleview'");
    target.afterContainer = finder.castView((View) finder.findRequiredView(source, R.id.after_container, "field 'afterContainer'"), R.id.after_container, "field 'afterContainer'");
    target.checkbox = finder.castView((View) finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
    target.rootView = finder.castView((View) finder.findRequiredView(source, R.id.root_view, "field 'rootView'"), R.id.root_view, "field 'rootView'");
    // The field is declared as a plain View, so the found view is stored without a castView step.
    target.checkboxContainer = (View) finder.findRequiredView(source, R.id.checkbox_container, "field 'checkboxContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference lets the views be released with the layout while the activity
    // object itself remains.
    target.beforeRecycleview = null;
    target.beforeContainer = null;
    target.afterEt = null;
    target.textcount = null;
    target.afterRecycleview = null;
    target.afterContainer = null;
    target.checkbox = null;
    target.rootView = null;
    target.checkboxContainer = null;
  }
}
