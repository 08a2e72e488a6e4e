/*
 * Singleton client for the hospital and product endpoints of ProductApi, reached through
 * getInstance or buildUserAgent, which return the same object. Each method builds one RxJava
 * observable and passes it, with the caller's BaseObserver, to subscribeAsync, so results arrive
 * through the observer. Every method except getHospitalList reads the token from
 * AppUtils.getToken2() when it is called. Keys are sent as strings, except for the numeric fields
 * of the two order calls.
 */
package com.valbelor.app.medicalcom.api;

import com.valbelor.app.AppUtils;
import com.valbelor.app.konami.model.BooleanIntMapEnum;
import com.valbelor.app.konami.model.CollectType;
import com.valbelor.app.konami.model.ProductDesc;
import com.valbelor.app.medicalcom.service.ProductApi;
import com.valbelor.app.medicalcom.model.HospitalInfo;
import com.valbelor.app.medicalcom.model.MedicalHospitionEntitiy;
import com.valbelor.app.medicalcom.model.MedicalHospitionExpertInfo;
import com.valbelor.app.medicalcom.model.MedicalHospitionPics;
import com.valbelor.app.medicalcom.model.OrderCheckInfo;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.order.lifebeautyorder.model.ProductDetail;

import java.util.List;

import io.reactivex.Observable;

public class MedicalHospitalApi extends RetrofitClient {

    private ProductApi service;

    private MedicalHospitalApi(){
        service = ServiceFactory.create(ProductApi.class);
    }

    /**
     * Alias for buildUserAgent; both return the same holder instance.
     */
    public static MedicalHospitalApi getInstance() {
        return buildUserAgent();
    }

    public static MedicalHospitalApi buildUserAgent(){
        return HospitalApiHolder.instance;
    }

    public void getHospitalList(BaseObserver<List<HospitalInfo>> observer, String token, String spuId) {
        // The token is the one the caller passes, unlike the other hospital calls, which read it
        // here.
        Observable<HttpResult<List<HospitalInfo>>> observable = service.getRegionHospital(token, spuId);
        subscribeAsync(observable,observer);
    }

    /**
     * Hospital entities for an area code, the same entity type that getHospitalSummaries returns
     * for a single hospital id.
     */
    public void getHospitalEntities(BaseObserver<List<MedicalHospitionEntitiy>> observer, String adcode) {
        Observable<HttpResult<List<MedicalHospitionEntitiy>>> observable = service.getMedicalDesc(AppUtils.getToken2(), adcode);
        subscribeAsync(observable,observer);
    }

    /**
     * Picture list for one hospital id.
     */
    public void getHospitalPics(BaseObserver<List<MedicalHospitionPics>> observer, String hospitalId) {
        Observable<HttpResult<List<MedicalHospitionPics>>> observable = service.listHospitalPic(AppUtils.getToken2(), hospitalId);
        subscribeAsync(observable,observer);
    }

    /**
     * The detail call here and the descriptions call below are separate requests keyed by the same
     * spuId.
     */
    public void getProductDetail(BaseObserver<ProductDetail> observer, String spuId) {
        Observable<HttpResult<ProductDetail>> observable = service.getProductDetail(AppUtils.getToken2(), spuId);
        subscribeAsync(observable,observer);

    }

    public void getProductDescriptions(BaseObserver<List<ProductDesc>> observer, String spuId) {
        Observable<HttpResult<List<ProductDesc>>> observable = service.getProductDesc(AppUtils.getToken2(), spuId);
        subscribeAsync(observable,observer);
    }

    /**
     * HospitalSpaceActivity calls this with its hospital id and shows only the first entity in the
     * returned list.
     */
    public void getHospitalSummaries(BaseObserver<List<MedicalHospitionEntitiy>> observer, String hospitalId) {
        Observable<HttpResult<List<MedicalHospitionEntitiy>>> observable = service.getHospital(AppUtils.getToken2(), hospitalId);
        subscribeAsync(observable,observer);
    }

    /**
     * HospitalSpaceActivity uses this to fill its expert list, and an empty result there removes
     * the list's header.
     */
    public void getHospitalExperts(BaseObserver<List<MedicalHospitionExpertInfo>> observer, String hospitalId) {
        Observable<HttpResult<List<MedicalHospitionExpertInfo>>> observable = service.listExpert(AppUtils.getToken2(), hospitalId);
        subscribeAsync(observable,observer);
    }

    public void submitHospitalBooking(BaseObserver<String> observer,String spuId, int num, double payMoney,
                                              int useScore,String storeId) {
        // Parameter order differs from this method's signature: the service takes payMoney
        // before num and spuId.
        Observable<HttpResult<String>> observable = service.saveOrder(AppUtils.getToken2(),payMoney,num,spuId, useScore, storeId);
        subscribeAsync(observable,observer);
    }

    //订单校验信息
    public void getOrderCheckInfo(BaseObserver<OrderCheckInfo> observer,int num,String spuId) {
        // num is an int here, while the combo variant takes a String and the caller's token.
        Observable<HttpResult<OrderCheckInfo>> observable = service.getUserScore(AppUtils.getToken2(),num,spuId);
        subscribeAsync(observable,observer);
    }

    /**
     * collectType is sent as its getIndex() int, after the target id and the token.
     */
    public void setFavorite(BaseObserver<Boolean> observer, String collectTargetId, CollectType collectType) {
        // This only queries whether the target is collected; the result arrives as a Boolean.
        Observable<HttpResult<Boolean>> observable = service.isCollect(collectTargetId,AppUtils.getToken2(), collectType.getIndex());
        subscribeAsync(observable,observer);
    }

    /**
     * addOrCancel is mapped to an int through BooleanIntMapEnum.valueOfByMeaning(...).getIndex(),
     * and collectType is sent as its index. The observer and the HttpResult are raw types, so the
     * response payload is untyped.
     */
    public void setCollectStatus(BaseObserver observer, CollectType collectType, String collectTargetId, boolean addOrCancel) {
        Observable<HttpResult> observable = service.updateCollect(collectType.getIndex(),collectTargetId, AppUtils.getToken2(), BooleanIntMapEnum.valueOfByMeaning(addOrCancel).getIndex());
        subscribeAsync(observable,observer);
    }

    /**
     * Holder class initialised on the first buildUserAgent call, so the instance and its
     * ProductApi are built lazily and only once.
     */
    private static class HospitalApiHolder{
        private static final MedicalHospitalApi instance = new MedicalHospitalApi();
    }

}
