/*
 * Loads product data and collected state for a ProductDetailView and passes each result back to
 * it. Every method builds a ResultCallback, wraps it in an observer and starts the request on a
 * client from buildUserAgent. Product detail failures reach the view through showError, while
 * medical detail failures are only logged. Failures from the two collect calls do nothing in their
 * callbacks.
 */
package com.valbelor.app.sqmall.presenter;

import com.valbelor.app.konami.model.CollectType;
import com.valbelor.app.medicalcom.api.MedicalHospitalApi;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.sqmall.manager.SqMallManager;
import com.valbelor.app.sqmall.model.MedicalProductDetail;
import com.valbelor.app.sqmall.model.SqMallProductDetail;
import com.valbelor.app.sqmall.view.ProductDetailView;
import com.valbelor.framework.utils.log.Logger2;

public class MallProductDetailPresenter implements MallProductDetailContract {

    /**
     * Receives every success result, so it has to remain usable until the requests started here
     * complete.
     */
    private ProductDetailView view;

    public MallProductDetailPresenter(ProductDetailView view) {
        super();
        this.view = view;
    }

    /**
     * The id goes straight to getProductDetail; a success goes to showProductDetail and a failure
     * to showError.
     */
    @Override
    public void loadProductDetail(String Id) {
        ResultCallback<SqMallProductDetail> callback = new ResultCallback<SqMallProductDetail>() {

            @Override
            public void onSuccess(SqMallProductDetail result) {
                view.showProductDetail(result);
            }

            @Override
            public void onFailure(Throwable e) {
                view.showError(e);
            }
        };

        SqMallManager.buildUserAgent().getProductDetail(new BaseObserver<SqMallProductDetail>(callback), Id);
        
    }

    /**
     * Forwards productId, channel and token in that order to getMedicalProductDetail, and shows
     * the result through showMedicalDetail.
     */
    @Override
    public void loadMedicalDetail(String productId, int channel, String token) {
        
        ResultCallback<MedicalProductDetail> callback = new ResultCallback<MedicalProductDetail>() {

            @Override
            public void onSuccess(MedicalProductDetail result) {
                view.showMedicalDetail(result);
            }

            @Override
            public void onFailure(Throwable e) {

                Logger2.error("\u00a0--\u00a0Network:"+e.getMessage());
            }};
        
        SqMallManager.buildUserAgent().
        getMedicalProductDetail(new BaseObserver<MedicalProductDetail>(callback), 
                productId, channel, token);
    }

    /**
     * Calls setFavorite with the product id and type, and passes the returned Boolean to
     * showCollected.
     */
    @Override
    public void checkCollect(String productId, CollectType type) {
        

        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
               view.showCollected(result);
            }

            @Override
            public void onFailure(Throwable e) {
            }};
           

        MedicalHospitalApi.buildUserAgent()
                .setFavorite(new BaseObserver<Boolean>(callback), productId, type);
    }

    /**
     * Passes type before productId, with the collect flag as given, to setCollectStatus through a
     * LoadingObserver built from the view's context. The Boolean reply goes to showCollectChanged.
     */
    @Override
    public void toggleCollect(CollectType type, String productId, boolean collect) {

        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                view.showCollectChanged(result);  
            }

            @Override
            public void onFailure(Throwable e) {
                
            }};

            MedicalHospitalApi.buildUserAgent()
                    .setCollectStatus(
                            new LoadingObserver(callback, view.getContext())
                            , type, productId, collect);

    }

}
