/*
 * Fetches one order cut detail from WithdrawApi and passes the parsed OrderCutDetailInfo to the
 * OrderCutDetailView given at construction. Each call makes its own callback and BaseObserver.
 */
package com.valbelor.app.profile.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.WithdrawApi;
import com.valbelor.app.profile.model.OrderCutDetailInfo;
import com.valbelor.app.profile.view.OrderCutDetailView;

public class OrderCutDetailPresenter implements OrderCutContract {
    private OrderCutDetailView view;

    public OrderCutDetailPresenter(OrderCutDetailView view) {
        this.view = view;
    }

    @Override
    public void loadOrderCutDetail(String token, String uid, String order_id) {
        ResultCallback callback = new ResultCallback<OrderCutDetailInfo>() {
            @Override
            public void onSuccess(OrderCutDetailInfo info) {
                view.showOrderCutDetail(info);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        };
        // Arguments go in the order token, uid, order_id, matching getOrderCutDetail's parameters.
        WithdrawApi.buildUserAgent().getOrderCutDetail(new BaseObserver<OrderCutDetailInfo>(callback),
                token, uid, order_id);
    }
}
