package com.valbelor.app.medicalcom.api;

import com.valbelor.app.AppUtils;
import com.valbelor.app.homefragment.model.SqmCardInfo;
import com.valbelor.app.medicalcom.service.ComboApi;
import com.valbelor.app.medicalcom.model.HospitalInfo;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.medicalcom.model.MedicalComboProduct;
import com.valbelor.app.medicalcom.model.MedicalComboProductList;
import com.valbelor.app.medicalcom.model.OrderCheckInfo;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.HttpResult;
import com.valbelor.app.network.model.ListEntitiy;

import java.util.List;

import io.reactivex.Observable;

/**
 * Singleton client for combo endpoints; each call hands the observable to subscribeAsync and
 * reports through the given observer.
 */
public class MedicalComboApi extends RetrofitClient {

    private ComboApi service;

    /**
     * Private so the only instance is the one built lazily by ComboApiHolder.
     */
    private MedicalComboApi(){
        service = ServiceFactory.create(ComboApi.class);
    }

    /**
     * Returns the shared instance; the holder class is loaded on first call, so creation is lazy
     * and thread-safe.
     */
    public static MedicalComboApi buildUserAgent(){
        return ComboApiHolder.instance;
    }

    //查询套餐
    public void getComboProducts(BaseObserver<ListEntitiy<MedicalComboProduct>> yBaseObserver,String cityCode, String size, String currPage , String adcode, int mealId) {
        // Arguments pass through in the order listListMeal expects; size and currPage are sent as
        // strings, not numbers.
        Observable<HttpResult<ListEntitiy<MedicalComboProduct>>> observable = service.listMeal(cityCode, size, currPage , adcode, mealId);
        subscribeAsync(observable,yBaseObserver);
    }

    //查询套餐产品列表
    public void getComboCategories(BaseObserver<List<MedicalComboProductList>> yBaseObserver, String mealId, String typeId) {
        Observable<HttpResult<List<MedicalComboProductList>>> observable = service.listProduct(mealId, typeId);
        subscribeAsync(observable,yBaseObserver);
    }

    //保存套餐订单
    public void submitComboOrder(BaseObserver<String> yBaseObserver,String cityCode, String adcode, String hospitalId, String productId, String providerId, String mealId) {
        // cityCode is accepted but not forwarded; the token is read at call time, so a logged-out
        // user sends whatever getToken2 returns then.
        Observable<HttpResult<String>> observable = service.saveOrder(AppUtils.getToken2(),adcode,hospitalId, productId, providerId,mealId);
        subscribeAsync(observable,yBaseObserver);
    }

    //订单校验信息
     public void getOrderCheckInfo(BaseObserver<OrderCheckInfo> yBaseObserver,String cityId,String sqmScore,
                                   String price) {
        // Unlike the hospital variant, no token is sent here.
        Observable<HttpResult<OrderCheckInfo>> observable = service.getUserScore(cityId,sqmScore,price);
        subscribeAsync(observable,yBaseObserver);
    }

    public void getComboHospitals(BaseObserver<List<HospitalInfo>> yBaseObserver, String regionCode, String productId) {
        Observable<HttpResult<List<HospitalInfo>>> observable = service.getRegionHospital(regionCode, productId);
        subscribeAsync(observable,yBaseObserver);
    }

    // 门店介绍;
    public void getIntroduceStore(BaseObserver<IntroduceStore> yBaseObserver,String cityCode, String adcode,
                                  String productId,String provinceId, String cityId,
                                  String countyId, String providerId) {
         Observable<HttpResult<IntroduceStore>> observable = service.listRealStore(cityCode, adcode, productId, provinceId,cityId, countyId, providerId);
         subscribeAsync(observable,yBaseObserver);
    }


    //获取卡片列表;
    public void getSqmCards(BaseObserver<List<SqmCardInfo>>yBaseObserver, String productId) {
        // Card list is per user, hence the token alongside productId.
        Observable<HttpResult<List<SqmCardInfo>>> observable =
                service.getIndexMedicalMeal(AppUtils.getToken2(), productId);
        subscribeAsync(observable, yBaseObserver);
    }

    /**
     * Initialization-on-demand holder: the JVM guarantees instance is created once, when this
     * class is first touched.
     */
    private static class ComboApiHolder{
        private static final MedicalComboApi instance = new MedicalComboApi();

    }
}
