/*
 * Sends a product order through KonamiApi's saveNewOrder. It posts the first SPU's id, the
 * quantity, the price, the cached area code and the remark, then opens the pay screen with the
 * response and the same price. An empty response shows a toast, and a network failure is only
 * logged.
 */
package com.valbelor.app.order.lifebeautyorder.activity;

import android.text.TextUtils;

import com.valbelor.app.konami.api.KonamiApi;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

public class LifeCosmetologyProductOrderCheckActivity extends LifeCosmetologyOrderCheckActivity {

    /**
     * price is final because the callback reads it after the request returns, to pass it on to the
     * pay screen.
     */
    @Override
    protected void submitOrder(String productId, final String quantity, final String price, String channel, String
            type, String remark) {

        ResultCallback<String> orderInfoCallback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger2.log("Life Cosmetology order info = " + response);
                // An empty body means the server produced no order, so the user stays on this
                // screen.
                if (TextUtils.isEmpty(response)) {
                    ToastUtils.show("未能正确生成订单");
                } else {
                    gotoPayActivity(response, price, LifeCosmetologyOrderPayActivity.class, ORDER_TYPE.LIFE_ORDER);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.log("\u00a0--\u00a0Network:" + e.getMessage());
            }
        };
        LocationEntity entity = LocationCache.getLocation();
        // The area code falls back to an empty string when no location is cached.
        String addCode = entity != null ? entity.getAdcode() : "";
        // Unlike the meal variant, no token is passed. The order is id, quantity, price, area
        // code, remark, and the id comes from the first SPU rather than the productId argument.
        KonamiApi.buildUserAgent().saveNewOrder(new LoadingObserver(orderInfoCallback, getActivity()),
                String.valueOf((productDetail.getSpu().get(0)).getId()), quantity, price, addCode, remark);
    }
}
