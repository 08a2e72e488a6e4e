/*
 * Sends a meal order and, on success, opens the pay screen. It overrides submitOrder to post the
 * login token, the price, the first SPU's id, the quantity and the cached area code through
 * LifeComboApi. A non-empty response is taken as the order info and handed to the pay activity
 * together with the submitted price. An empty response shows a toast, and a network failure is
 * only logged.
 */
package com.valbelor.app.order.lifebeautyorder.activity;

import android.text.TextUtils;

import com.valbelor.app.AppUtils;
import com.valbelor.app.homebeauty.homepackages.api.LifeComboApi;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

public class LifeCosmetologyMealOrderCheckAcitivity extends LifeCosmetologyOrderCheckActivity {

    @Override
    protected void submitOrder(String productId, String quantity, String price, String channel, String type, String
            remark) {

        // The callback runs after the request completes. An empty body means no order was
        // generated, so the user stays on this screen. Anything else is forwarded as the order
        // info for a LIFE_ORDER payment.
        ResultCallback<String> orderInfoCallback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger2.log("Life Cosmetology order info = " + response);
                if (TextUtils.isEmpty(response)) {
                    ToastUtils.show("未能正确生成订单");
                } else {
                    gotoPayActivity(response, "" + price, LifeCosmetologyOrderPayActivity.class, ORDER_TYPE.LIFE_ORDER);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };
        LocationEntity entity = LocationCache.getLocation();
        // With no cached location the area code is sent as an empty string rather than null.
        String addCode = entity != null ? entity.getAdcode() : "";
        // Arguments go in the order token, price, product id, quantity, area code. The product id
        // is read from the first SPU of productDetail, so that list must not be empty here.
        LifeComboApi.buildUserAgent().saveOrder(new LoadingObserver(orderInfoCallback, getActivity()),
                AppUtils.getToken2(), String.valueOf(price), String.valueOf((productDetail.getSpu().get(0)).getId()),
                String.valueOf(quantity), addCode);
    }
}
