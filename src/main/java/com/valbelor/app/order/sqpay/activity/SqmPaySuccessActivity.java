/*
 * Screen shown after a payment succeeds, with one button leading home and one leading to orders.
 * onCreate reads the order type from the launching intent, and that value later decides where the
 * view-orders button goes. MALL_ORDER opens the main tabs and then MyOrderActivity. Every other
 * type opens the main tabs on index 2. Back and the navigation button both open the main tabs on
 * index 3.
 */
package com.valbelor.app.order.sqpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.myorder.activity.MyOrderActivity;
import com.valbelor.app.order.sqpay.service.OrderPayService;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.log.Logger2;

/**
 * @desc 支付成功的Activity
 */

public class SqmPaySuccessActivity extends BaseActivity {
    @Bind(R.id.btn_return_home)
    Button btnReturnHome;
    @Bind(R.id.btn_view_orders)
    Button btnViewOrders;
    @Bind(R.id.iv_pay_success)
    ImageView ivPaySuccess;
    @Bind(R.id.tv_pay_success)
    TextView tvPaySuccess;
    @Bind(R.id.relative_pay)
    RelativeLayout relative_pay;

    public final static String KEY_QUICK_RETURN_TYPE = "key_quick_return_type";
    private ORDER_TYPE orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付成功");
        //不显示返回
        setBackEnabled(false);
        // This may change the text of btnViewOrders, so the views must already be bound when
        // onCreate reaches this call.
        loadOrderType();
    }

    @Override
    protected void onNavigationClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_select_tab_index_int", 3);
        ActivityNavigator.startActivityWithBundle(getActivity(), MainTabActivity.class, bundle);
    }

    /**
     * Super is not called, so the default back handling is skipped and the main tabs open on index
     * 3 instead.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_select_tab_index_int", 3);
        ActivityNavigator.startActivityWithBundle(getActivity(), MainTabActivity.class, bundle);
    }

    private void loadOrderType() {
        Intent intent = getIntent();
        if (intent != null) {
            // OrderPayService.handlePaySuccess sets this extra. If it is missing, orderType stays
            // null and the button keeps its layout text.
            orderType = (ORDER_TYPE) intent.getSerializableExtra(OrderPayService.ORDER_TYPE_KEY);
            Logger2.log("SqmPaySuccessActivity order_type = " + orderType);
            if (orderType == ORDER_TYPE.MALL_ORDER) {
                btnViewOrders.setText("查看订单");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sqm_pay_success;
    }

    @OnClick(R.id.btn_return_home)
    public void onClickReturnHome(){
        ActivityNavigator.startActivity(getActivity(), MainTabActivity.class);
    }

    @OnClick(R.id.btn_view_orders)
    public void onClickViewOrders() {
        // A missing type is treated as LIFE_ORDER, which routes to the else branch below.
        if (orderType == null) {
            orderType = ORDER_TYPE.LIFE_ORDER;
        }
        if (orderType == ORDER_TYPE.MALL_ORDER) {
            Bundle bundle = new Bundle();
            // Only MyOrderActivity gets this tab index, and MainTabActivity is started first
            // without extras. For example, MALL_ORDER gives the main tabs and then the orders list
            // with select.tab = 2.
            bundle.putInt("com.valbelor.app.order.select.tab", 2);
            ActivityNavigator.startActivity(getActivity(), MainTabActivity.class);
            ActivityNavigator.startActivityWithBundle(getActivity(), MyOrderActivity.class, bundle);
        } else {
            Intent intent = new Intent(getActivity(), MainTabActivity.class);
            String key = "key_select_tab_index_int";
            int value = 2;
            intent.putExtra(key, value);
            startActivity(intent);
        }
    }

}
