/*
 * Loads introduced-store data for a StoreView through AppointmentApi. Both methods send the same
 * getIntroduceStores request with their arguments passed through unchanged. loadStore hands the
 * result to showStoreInfo and loadStoreAlt hands it to showStoreDetail, so the caller picks how
 * the result is shown by choosing the method.
 */
package com.valbelor.app.sqmall.presenter;

import com.valbelor.app.appointment.api.AppointmentApi;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.sqmall.view.StoreView;

public class MallStorePresenter implements MallStoreContract{

    
    /**
     * Target of both success callbacks; it is set once, in the constructor.
     */
    private StoreView view;
    
    public MallStorePresenter(StoreView view) {
        super();
        this.view = view;
    }

    /**
     * Sends the request with the arguments in the order received, and shows the result through
     * showStoreInfo.
     */
    @Override
    public void loadStore(String token, String userId, String longitude,
            String latitude, String filterprovince, String filtercity,
            int copartnerId) {
        
        ResultCallback<IntroduceStore> callback = new ResultCallback<IntroduceStore>() {

            @Override
            public void onSuccess(IntroduceStore result) {
                view.showStoreInfo(result);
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
     * The interface names the last argument providerId, but here it is named copartnerId. It is
     * sent in the same position as loadStore's copartnerId, and the result goes to
     * showStoreDetail.
     */
    @Override
    public void loadStoreAlt(String token, String userId, String longitude,
            String latitude, String filterprovince, String filtercity,
            int copartnerId) {
        
        ResultCallback<IntroduceStore> callback = new ResultCallback<IntroduceStore>() {

            @Override
            public void onSuccess(IntroduceStore result) {
                view.showStoreDetail(result);
            }

            @Override
            public void onFailure(Throwable e) {
            }
            
        };
            
            AppointmentApi.buildUserAgent()
            .getIntroduceStores(new BaseObserver<IntroduceStore>(callback),
                    token,  userId,  longitude,
                     latitude,  filterprovince,  filtercity,
                     copartnerId);
            
        
    }
}
