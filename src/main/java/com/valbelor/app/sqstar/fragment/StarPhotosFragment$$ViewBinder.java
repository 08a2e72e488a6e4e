/*
 * Connects StarPhotosFragment's two view fields to its inflated layout. bind finds each required
 * view by id, with ButterKnife reporting the quoted field name if an id is missing, and casts it
 * to the field's type; unbind nulls both so the fragment keeps no views after its layout is torn
 * down.
 */
package com.valbelor.app.sqstar.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.framework.view.expandablelistview.XExpandableListView;

public class StarPhotosFragment$$ViewBinder<T extends StarPhotosFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandlistview, "field 'expandlistview'");
    target.expandlistview = finder.castView(view, R.id.expandlistview, "field 'expandlistview'");
    view = finder.findRequiredView(source, R.id.star_photos_empty, "field 'starPhotosEmpty'");
    target.starPhotosEmpty = finder.castView(view, R.id.star_photos_empty, "field 'starPhotosEmpty'");
  }

  @Override public void unbind(T target) {
    target.expandlistview = null;
    target.starPhotosEmpty = null;
  }
}
