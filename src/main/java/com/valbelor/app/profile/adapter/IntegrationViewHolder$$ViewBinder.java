/*
 * Looks up the three text views of one history row by id, casts each to its field's type and
 * assigns it to an IntegrationViewHolder. unbind sets them back to null.
 */
package com.valbelor.app.profile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class IntegrationViewHolder$$ViewBinder<T extends IntegrationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.tv_integration_create_time, "field 'tvIntegrationCreateTime'");
    target.tvIntegrationCreateTime = finder.castView(view, R.id.tv_integration_create_time, "field 'tvIntegrationCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_integration_way, "field 'tvIntegrationWay'");
    target.tvIntegrationWay = finder.castView(view, R.id.tv_integration_way, "field 'tvIntegrationWay'");
    view = finder.findRequiredView(source, R.id.tv_integration_how_many_score, "field 'tvIntegrationHowManyScore'");
    target.tvIntegrationHowManyScore = finder.castView(view, R.id.tv_integration_how_many_score, "field 'tvIntegrationHowManyScore'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvIntegrationCreateTime = null;
    target.tvIntegrationWay = null;
    target.tvIntegrationHowManyScore = null;
  }
}
