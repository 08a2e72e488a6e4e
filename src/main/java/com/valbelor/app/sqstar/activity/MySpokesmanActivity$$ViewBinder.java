package com.valbelor.app.sqstar.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.app.R;
import com.valbelor.framework.view.scrolllayout.ScrollableLayout;

/**
 * Binds the five annotated views of the spokesman screen; each is required, so a layout missing
 * any id fails when binding.
 */
public class MySpokesmanActivity$$ViewBinder<T extends MySpokesmanActivity> implements butterknife.ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is paired with a cast to the field's type, so a view of the wrong class under
    // an id fails here instead of at first use.
    view = finder.findRequiredView(source, R.id.sw_refresh_layout, "field 'swRefreshLayout'");
    target.swRefreshLayout = finder.castView(view, R.id.sw_refresh_layout, "field 'swRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_spokesman_num, "field 'tvSpokesmanNum'");
    target.tvSpokesmanNum = finder.castView(view, R.id.tv_spokesman_num, "field 'tvSpokesmanNum'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_endorsement_list, "field 'vpEndorsementList'");
    target.vpEndorsementList = finder.castView(view, R.id.vp_endorsement_list, "field 'vpEndorsementList'");
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'");
    target.scrollableLayout = finder.castView(view, R.id.scrollableLayout, "field 'scrollableLayout'");
  }

  @Override
  public void unbind(T target) {
    target.swRefreshLayout = null;
    target.tvSpokesmanNum = null;
    target.tabLayout = null;
    target.vpEndorsementList = null;
    target.scrollableLayout = null;
  }
}
