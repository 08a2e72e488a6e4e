/*
 * Loads shops for a token through KonamiApi.getRegion and passes the list of string maps to the
 * ShopListView given at construction. A failure is only written to the log.
 */
package com.valbelor.app.order.lifebeautyorder.presenter;

import com.valbelor.app.konami.api.KonamiApi;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.view.ShopListView;
import com.valbelor.framework.utils.log.Logger2;

import java.util.List;
import java.util.Map;

/**
 * 功能：店铺列表页面业务逻辑接口实现类
 */

public class ShopListPresenterImpl implements ShopListPresenter {
    private ShopListView view;

    public ShopListPresenterImpl(ShopListView view) {
        this.view = view;
    }
    @Override
    public void loadShops(String token) {
              // Each shop arrives as a map from strings to strings and is handed to the view
              // unchanged.
              ResultCallback<List<Map<String,String>>> callback = new ResultCallback<List<Map<String, String>>>() {

                    @Override
                    public void onSuccess(List<Map<String, String>> t) {
                        view.showShops(t);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // showShops is not called on failure, so the view hears nothing of it.
                        Logger2.a("\u00a0--\u00a0Network:" + e.getMessage());
                    }

                };

                KonamiApi
                        .buildUserAgent()
                        .getRegion(new BaseObserver<List<Map<String, String>>>(callback), token);
            }
}
