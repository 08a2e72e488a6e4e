/*
 * Binds and unbinds the eight Button fields of TestStyleActivity by resource id through
 * ButterKnife's ViewBinder interface. bind looks up each view as required and casts it to the
 * field's type, and unbind sets the same eight fields back to null.
 */
package com.valbelor.app.test;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class TestStyleActivity$$ViewBinder<T extends TestStyleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a missing id makes binding fail with an error naming the field given in
    // the description.
    view = finder.findRequiredView(source, R.id.unchecked, "field 'unchecked'");
    // Casts to the target field's type; a view of another type fails with the same field
    // description.
    target.unchecked = finder.castView(view, R.id.unchecked, "field 'unchecked'");
    view = finder.findRequiredView(source, R.id.checked, "field 'checked'");
    target.checked = finder.castView(view, R.id.checked, "field 'checked'");
    view = finder.findRequiredView(source, R.id.expresschecked, "field 'expresschecked'");
    target.expresschecked = finder.castView(view, R.id.expresschecked, "field 'expresschecked'");
    view = finder.findRequiredView(source, R.id.expressunchecked, "field 'expressunchecked'");
    target.expressunchecked = finder.castView(view, R.id.expressunchecked, "field 'expressunchecked'");
    view = finder.findRequiredView(source, R.id.kindchecked, "field 'kindchecked'");
    target.kindchecked = finder.castView(view, R.id.kindchecked, "field 'kindchecked'");
    view = finder.findRequiredView(source, R.id.kindsunchecked, "field 'kindsunchecked'");
    target.kindsunchecked = finder.castView(view, R.id.kindsunchecked, "field 'kindsunchecked'");
    // The tab_select id fills the camel-case field tabSelect; the description string carries the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.tab_select, "field 'tabSelect'");
    target.tabSelect = finder.castView(view, R.id.tab_select, "field 'tabSelect'");
    view = finder.findRequiredView(source, R.id.tab_unselect, "field 'tabUnselect'");
    target.tabUnselect = finder.castView(view, R.id.tab_unselect, "field 'tabUnselect'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field leaves the activity holding no view references; this list must cover the
    // same fields that bind sets.
    target.unchecked = null;
    target.checked = null;
    target.expresschecked = null;
    target.expressunchecked = null;
    target.kindchecked = null;
    target.kindsunchecked = null;
    target.tabSelect = null;
    target.tabUnselect = null;
  }
}
