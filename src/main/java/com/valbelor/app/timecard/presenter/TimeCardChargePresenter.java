/*
 * Drives topping up a time card for a TimeCardPriceView. fetchMoneyTypes loads the price options,
 * and createChargeOrder asks the server for a charge order and, on success, opens the payment
 * screen. The view's context serves twice: it goes to LoadingObserver for the order request, and
 * it is cast to Activity to start payment, so it must be an Activity. execute does nothing here.
 */
package com.valbelor.app.timecard.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.timecard.api.TimeCardApi;
import com.valbelor.app.timecard.model.NewTimeCardMoneyType;
import com.valbelor.app.timecard.model.TimeCardChargeInfo;
import com.valbelor.app.timecard.view.TimeCardPriceView;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeCardChargePresenter implements TimeCardChargeRequester {

    private TimeCardPriceView view;

    public TimeCardChargePresenter(TimeCardPriceView view) {
        this.view = view;
    }


    @Override
    public void execute() {

    }

    @Override
    public void createChargeOrder(String token, String cardId, String priceId, int monthNum) {
        ResultCallback<TimeCardChargeInfo> chargeInfoObserver = new ResultCallback<TimeCardChargeInfo>() {
            @Override
            public void onSuccess(TimeCardChargeInfo data) {
                // Only the price, order code and description from the answer are passed on; they
                // become the payment entity in startPayment.
                startPayment(data.price, data.orderCode, data.desc);
            }

            @Override
            public void onFailure(Throwable error) {
                // A failed order shows a toast with a fixed message, and no payment screen opens.
                ToastUtils.show("下单失败");
            }
        };
        // Unlike the BaseObserver used for money types, LoadingObserver is also given the view's
        // context.
        TimeCardApi.getInstance().createChargeOrder(new LoadingObserver(chargeInfoObserver,view.getContext()),
                token, cardId, priceId, monthNum);
    }

    @Override
    public void fetchMoneyTypes(String timeCardId) {

        ResultCallback<List<NewTimeCardMoneyType>> getMoneyTypeObserver = new ResultCallback<List<NewTimeCardMoneyType>>() {
            @Override
            public void onSuccess(List<NewTimeCardMoneyType> data) {
                view.showPriceList(data);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        };
        TimeCardApi.getInstance().getMoneyTypes(new BaseObserver<>(getMoneyTypeObserver), timeCardId);
    }

    private void startPayment(float price, String orderCode, String desc) {
        ProductPayEntity bean = new ProductPayEntity();
        bean.setOrderType(ORDER_TYPE.CHARGE_TIME_CARD);
        bean.setOrderInfoCode(orderCode);
        bean.setTotalPrice(price);
        List<String> list = new ArrayList<>();
        // The product list holds a single entry, the order description.
        list.add(desc);
        bean.setProductList(list);
        // The entity is put in a Bundle under "ProductPayEntity", and that bundle goes into the
        // intent under "bundle". BaseOrderPayActivity is then started for a result with request
        // code 1.
        Intent intent = new Intent(view.getContext(), BaseOrderPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProductPayEntity", bean);
        intent.putExtra("bundle", bundle);
        ((Activity) view.getContext()).startActivityForResult(intent, 1);
    }
}
