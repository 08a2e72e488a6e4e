/*
 * Screen whose own code only gives BaseActivity the activity_myorder_pay layout.
 */
package com.valbelor.app.order.myorder.activity;

import com.valbelor.app.R;
import com.valbelor.framework.base.BaseActivity;

public class MyOrderPayActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_myorder_pay;
    }
}
