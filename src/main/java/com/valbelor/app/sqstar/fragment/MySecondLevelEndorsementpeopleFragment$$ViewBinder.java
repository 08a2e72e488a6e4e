/*
 * Connects the fragment's three annotated view fields and its click handler to the inflated
 * layout. bind looks up each view by id, casts it into the target's field, and routes clicks on
 * the share icon to target.onClick; unbind clears the same three fields. The fields are valid only
 * between these two calls.
 */
package com.valbelor.app.sqstar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

public class MySecondLevelEndorsementpeopleFragment$$ViewBinder<T extends com.valbelor.app.sqstar.fragment.MySecondLevelEndorsementpeopleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.rvEndorsementPeople = finder.castView((View) finder.findRequiredView(source, R.id.rv_endorsement_people, "field 'rvEndorsementPeople'"), R.id.rv_endorsement_people, "field 'rvEndorsementPeople'");
    View view;
    // This lookup serves both the field and the click handler, so the view is found once and
    // reused for the listener below.
    view = finder.findRequiredView(source, R.id.iv_share_get_endorsement, "field 'ivShareGetEndorsement' and method 'onClick'");
    target.ivShareGetEndorsement = finder.castView(view, R.id.iv_share_get_endorsement, "field 'ivShareGetEndorsement'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap starts
    // one share fetch, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.linEmpty = finder.castView((View) finder.findRequiredView(source, R.id.lin_empty, "field 'linEmpty'"), R.id.lin_empty, "field 'linEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment outlive its views without holding them.
    target.rvEndorsementPeople = null;
    target.ivShareGetEndorsement = null;
    target.linEmpty = null;
  }
}
