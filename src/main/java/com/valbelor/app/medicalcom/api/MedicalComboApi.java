/*
 * Singleton client for the combo endpoints of ComboApi. Each method builds one RxJava observable
 * from its arguments and passes it, with the caller's BaseObserver, to subscribeAsync from
 * RetrofitClient. Results therefore reach the observer instead of being returned. Some methods
 * take the token from the caller, while others read AppUtils.getToken2() at call time.
 */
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

public class MedicalComboApi extends RetrofitClient {

    /**
     * ComboApi proxy, created once in the private constructor by ServiceFactory.
     */
    private ComboApi service;

    private MedicalComboApi(){
        service = ServiceFactory.create(ComboApi.class);
    }

    /**
     * Returns the one shared instance. The holder class is initialised, and the instance built, on
     * the first call, and the JVM's class initialisation makes that thread-safe.
     */
    public static MedicalComboApi buildUserAgent(){
        return ComboApiHolder.instance;
    }

    //查询套餐
    public void getComboProducts(BaseObserver<ListEntitiy<MedicalComboProduct>> observer,String token, String pageSize, String pageNumber , String adcode, int mealId) {
        // Arguments pass through in the order listListMeal expects; pageSize and pageNumber are
        // sent as strings, not numbers.
        Observable<HttpResult<ListEntitiy<MedicalComboProduct>>> observable = service.listMeal(token, pageSize, pageNumber , adcode, mealId);
        subscribeAsync(observable,observer);
    }

    //查询套餐产品列表
    public void getComboCategories(BaseObserver<List<MedicalComboProductList>> observer, String mealId, String token) {
        // Note the argument order: mealId goes first and the token second, the reverse of every
        // other call in this class.
        Observable<HttpResult<List<MedicalComboProductList>>> observable = service.listProduct(mealId, token);
        subscribeAsync(observable,observer);
    }

    //保存套餐订单
    public void submitComboOrder(BaseObserver<String> observer,String token, String payMoney, String mealId, String num, String useScore, String storeId) {
        // The token argument is not forwarded; the stored token is read at call time, so a
        // logged-out user sends whatever getToken2 returns then.
        Observable<HttpResult<String>> observable = service.saveOrder(AppUtils.getToken2(),payMoney,mealId, num, useScore,storeId);
        subscribeAsync(observable,observer);
    }

    //订单校验信息
     public void getOrderCheckInfo(BaseObserver<OrderCheckInfo> observer,String token,String mealId,
                                   String num) {
        // Unlike the hospital variant, the token is the one the caller passes, not read here.
        Observable<HttpResult<OrderCheckInfo>> observable = service.getUserScore(token,mealId,num);
        subscribeAsync(observable,observer);
    }

    /**
     * Hospitals for the given meal id, requested with the caller's token.
     */
    public void getComboHospitals(BaseObserver<List<HospitalInfo>> observer, String token, String mealId) {
        Observable<HttpResult<List<HospitalInfo>>> observable = service.getRegionHospital(token, mealId);
        subscribeAsync(observable,observer);
    }

    // 门店介绍;
    public void getIntroduceStore(BaseObserver<IntroduceStore> observer,String token, String adcode,
                                  String lat,String lon, String startIndex,
                                  String productId, String type) {
         // All seven strings pass through unchanged; lat, lon and startIndex are strings, so
         // formatting them is left to the caller.
         Observable<HttpResult<IntroduceStore>> observable = service.listRealStore(token, adcode, lat, lon,startIndex, productId, type);
         subscribeAsync(observable,observer);
    }


    //获取卡片列表;
    public void getSqmCards(BaseObserver<List<SqmCardInfo>>observer, String adCode) {
        // Card list is per user, hence the token alongside adCode.
        Observable<HttpResult<List<SqmCardInfo>>> observable =
                service.getIndexMedicalMeal(AppUtils.getToken2(), adCode);
        subscribeAsync(observable, observer);
    }

    /**
     * Initialization-on-demand holder: it is loaded only when buildUserAgent first reads instance.
     */
    private static class ComboApiHolder{
        private static final MedicalComboApi instance = new MedicalComboApi();

    }
}
