/*
 * Shows the details of one record fetched through a presenter. onCreate creates the presenter and
 * starts the request, using the user token plus the "code" and "sourceId" extras from the
 * launching Intent. The presenter later calls showOrderCutDetail, which copies six values into the
 * text views.
 */
package com.valbelor.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.valbelor.app.R;
import com.valbelor.app.AppUtils;
import com.valbelor.app.profile.presenter.OrderCutDetailPresenter;
import com.valbelor.app.profile.presenter.OrderCutContract;
import com.valbelor.app.profile.view.OrderCutDetailView;
import com.valbelor.app.profile.model.OrderCutDetailInfo;
import com.valbelor.framework.base.BaseActivity;

public class OrderCutActivity extends BaseActivity implements OrderCutDetailView {

    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_order_type)
    TextView tvOrderType;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_order_money)
    TextView tvOrderMoney;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    private OrderCutContract presenter;
    /**
     * Read from the launching Intent; getStringExtra gives null when an extra is absent, and that
     * null is passed on to the presenter as is.
     */
    private String sourceId;
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_cut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("详情");
        // The presenter has to exist before loadOrderDetail, which calls it straight away.
        presenter=new OrderCutDetailPresenter(this);
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        Intent intent = getIntent();
        sourceId = intent.getStringExtra("sourceId");
        code = intent.getStringExtra("code");
        // Arguments go in the order token, code, sourceId.
        presenter.loadOrderCutDetail(AppUtils.getToken(),code,sourceId);

    }

    @Override
    public void showOrderCutDetail(OrderCutDetailInfo detailInfo) {
            tvOrderNumber.setText(detailInfo.getOrderCode());
            tvCreateTime.setText(detailInfo.getCreateTime());
            tvOrderType.setText(detailInfo.getTypeInfo());
            tvPayType.setText(detailInfo.getPayChannel());
            // The amount gets a yen sign and a space in front, for example a settle money of 12.50
            // is shown as "¥ 12.50".
            tvOrderMoney.setText("¥ "+detailInfo.getSettleMoney());
            tvStoreName.setText(detailInfo.getStoreName());
    }

    @Override
    public Context getContext() {
        // Gives the presenter this activity as its Context.
        return this;
    }
}
