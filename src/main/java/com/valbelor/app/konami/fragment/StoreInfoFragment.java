/*
 * Shows the fragment_store_info layout; nothing is loaded or set up in code, and initViews is left
 * empty.
 */
package com.valbelor.app.konami.fragment;

import android.view.View;

import com.valbelor.app.R;
import com.valbelor.framework.base.BaseFragment;

/**
 * 门店信息
 */
public class StoreInfoFragment extends BaseFragment {


    public StoreInfoFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_info;
    }

    @Override
    protected void initViews(View view) {

    }

}
