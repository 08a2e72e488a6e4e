/*
 * Fetches a page of life-beauty orders through LifeBeautyOrderApi and routes the answer back to
 * the view given at construction: a page goes to showOrders and a failure to showError. loadOrders
 * passes every argument through unchanged and does no paging itself.
 */
package com.valbelor.app.order.lifebeautyorder.presenter;

import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.order.lifebeautyorder.api.LifeBeautyOrderApi;
import com.valbelor.app.order.lifebeautyorder.model.LifeBeautyOrder;
import com.valbelor.app.order.lifebeautyorder.view.LifeBeautyOrderView;

/**
 * 功能：生活美容订单页业务逻辑接口实现类
 */

public class LifeBeautyOrderPresenterImpl implements LifeBeautyOrderPresenter {
    /**
     * The view that receives each answer; it is set once, in the constructor.
     */
    private LifeBeautyOrderView view;



    public LifeBeautyOrderPresenterImpl(LifeBeautyOrderView view) {
        this.view = view;
    }




    @Override
    public void loadOrders(String token, String pageNo, String orderStatus) {
        ResultCallback<ListEntitiy<LifeBeautyOrder>> callback = new ResultCallback<ListEntitiy<LifeBeautyOrder>>() {

            @Override
            public void onSuccess(ListEntitiy<LifeBeautyOrder> t) {
                view.showOrders(t);
            }

            // The fragments advance their page index only when a page arrives; a failure only ends
            // their refresh and load-more states.
            @Override
            public void onFailure(Throwable e) {
                view.showError();
            }
        };
        // BaseObserver wraps the callback above, so the result comes back through its onSuccess or
        // onFailure.
        LifeBeautyOrderApi.buildUserAgent()
                .loadOrderList(new BaseObserver<ListEntitiy<LifeBeautyOrder>>(callback), token, pageNo, orderStatus);

    }

    /**
     * Required by ActionCallback and left empty; orders are loaded only through loadOrders.
     */
    @Override
    public void execute() {

    }

}
