/*
 * Binds the tab strip and the pager of ShoppingCenterFragment to their views in the source, each
 * through findRequiredView so that a missing id fails at bind time, and clears both fields on
 * unbind.
 */
package com.valbelor.app.order.shoppingcenterorder.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.app.R;

public class ShoppingCenterFragment$$ViewBinder<T extends ShoppingCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout_myorder_shoppingcenter, "field 'tabLayoutMyorderShoppingcenter'");
    target.tabLayoutMyorderShoppingcenter = finder.castView(view, R.id.tabLayout_myorder_shoppingcenter, "field 'tabLayoutMyorderShoppingcenter'");
    // Second required view: the pager that setupTabs fills and then links to the tab strip.
    view = finder.findRequiredView(source, R.id.vp_myorder_shoppingcenter, "field 'vpMyorderShoppingcenter'");
    target.vpMyorderShoppingcenter = finder.castView(view, R.id.vp_myorder_shoppingcenter, "field 'vpMyorderShoppingcenter'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayoutMyorderShoppingcenter = null;
    target.vpMyorderShoppingcenter = null;
  }
}
