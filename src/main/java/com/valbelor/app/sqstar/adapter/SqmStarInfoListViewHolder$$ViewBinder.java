/*
 * Binds the holder's two text views: bind looks up the required tv_key and tv_value views and
 * casts them into tvKey and tvValue, and unbind sets both back to null.
 */
package com.valbelor.app.sqstar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class SqmStarInfoListViewHolder$$ViewBinder<T extends SqmStarInfoListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvKey = finder.castView((View) finder.findRequiredView(source, R.id.tv_key, "field 'tvKey'"), R.id.tv_key, "field 'tvKey'");
    target.tvValue = finder.castView((View) finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'"), R.id.tv_value, "field 'tvValue'");
  }

  @Override
  public void unbind(T target) {
    target.tvKey = null;
    target.tvValue = null;
  }
}
