/*
 * Runs the order screen's network requests and hands each result to MallOrderView. Each method
 * wraps a success handler in a ResultCallback and passes it inside an observer to an API client
 * built by buildUserAgent. The result then reaches the view through that callback. Only
 * createOrder uses a LoadingObserver tied to the view's context, and only its failures are logged.
 */
package com.valbelor.app.sqmall.presenter;

import com.valbelor.app.appointment.api.AppointmentApi;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.AddressApi;
import com.valbelor.app.profile.model.AddressInfo;
import com.valbelor.app.sqmall.manager.SqMallManager;
import com.valbelor.app.sqmall.model.SqMallOrder;
import com.valbelor.app.sqmall.view.MallOrderView;
import com.valbelor.framework.utils.log.Logger2;

public class MallOrderPresenter implements MallOrderContract{

    /**
     * Called from every success callback, so it has to stay usable until the requests started here
     * have finished.
     */
    private MallOrderView view;
    
    public MallOrderPresenter(MallOrderView view) {
        this.view = view;
    }
    
    /**
     * Forwards all seven arguments to getIntroduceStores in the order this method receives them,
     * and passes the store result to showStore.
     */
    @Override
    public void loadStore(String token, String userId, String longitude,
            String latitude, String filterprovince, String filtercity,
            int copartnerId) {
        
        ResultCallback<IntroduceStore> callback = new ResultCallback<IntroduceStore>() {

            @Override
            public void onSuccess(IntroduceStore result) {
                view.showStore(result);
            }

            @Override
            public void onFailure(Throwable e) {
            }};
            
            AppointmentApi.buildUserAgent()
            .getIntroduceStores(new BaseObserver<IntroduceStore>(callback),
                    token,  userId,  longitude,
                     latitude,  filterprovince,  filtercity,
                     copartnerId);
        
    }
    
    /**
     * The address list reply is passed whole, as a ListEntitiy, to showAddresses.
     */
    @Override
    public void loadAddresses(String userId, String token) {
        ResultCallback<ListEntitiy<AddressInfo>> callback = new ResultCallback<ListEntitiy<AddressInfo>>() {

            @Override
            public void onSuccess(ListEntitiy<AddressInfo> result) {
                view.showAddresses(result);
            }

            @Override
            public void onFailure(Throwable e) {
            }};

            AddressApi.buildUserAgent().getAddressList(new BaseObserver<ListEntitiy<AddressInfo>>(callback), userId, token);

    }

    @Override
    public void createOrder(String userId, String token, int amount,
            int redBagId, String successUrl, String failUrl,String attdies,String ptype) {
        ResultCallback<SqMallOrder> callback = new ResultCallback<SqMallOrder>() {

            @Override
            public void onSuccess(SqMallOrder result) {
                view.showOrder(result);
            }

            @Override
            public void onFailure(Throwable e) {
                Logger2.error("\u00a0--\u00a0Network:"+e.getMessage());
            }};
            
        // This request goes through a LoadingObserver built with the view's context, unlike the
        // other two. A failure is logged with its message rather than passed to the view.
        SqMallManager.buildUserAgent().createOrder(new LoadingObserver(callback, view.getContext()),
                userId, token,  amount,
                 redBagId, successUrl,  failUrl,
                 attdies, ptype);
        
    }
}
