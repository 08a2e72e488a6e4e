/*
 * Shows the fragment_service_rule layout; nothing is loaded or set up in code, and initViews is
 * left empty.
 */
package com.valbelor.app.konami.fragment;

import android.view.View;

import com.valbelor.app.R;
import com.valbelor.framework.base.BaseFragment;

/**
 * 服务和规则Fragment
 */
public class ServiceRuleFragment extends BaseFragment {


    public ServiceRuleFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_rule;
    }

    @Override
    protected void initViews(View view) {

    }

}
