/*
 * Turns each time card action into one asynchronous request and returns nothing itself. The
 * private constructor builds the service once, and the holder class creates the only instance on
 * the first getInstance call. Every public method passes its arguments unchanged to the matching
 * service call and hands that request and the caller's observer to subscribeAsync, inherited from
 * RetrofitClient. Results and errors reach the caller only through the observer, so callers must
 * not expect a value back when the method returns.
 */
package com.valbelor.app.timecard.api;

import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.timecard.model.LastTimeCardInfo;
import com.valbelor.app.timecard.model.NewTimeCardInfo;
import com.valbelor.app.timecard.model.NewTimeCardMoneyType;
import com.valbelor.app.timecard.model.NewTimeCardOrderCodeInfo;
import com.valbelor.app.timecard.model.TimeCardBind;
import com.valbelor.app.timecard.model.TimeCardChargeInfo;
import com.valbelor.app.timecard.model.TimeCardCompliantDetail;
import com.valbelor.app.timecard.model.TimeCardType;
import com.valbelor.app.timecard.service.TimeCardApiService;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Single shared client for the time card calls (stores, prices, purchase, binding, renewal and
 * the last unpaid order); each method subscribes its request to the caller's observer.
 */
public class TimeCardApi extends RetrofitClient {

    /**
     * Built once in the constructor and shared by every method; no method replaces it.
     */
    private TimeCardApiService service;

    /**
     * Private so the only instance is the one created in SingletonHolder.
     */
    private TimeCardApi() {
        service = ServiceFactory.create(TimeCardApiService.class);
    }

    /**
     * The JVM initialises this holder, and so builds the client, only when getInstance first reads
     * it, and class initialisation is thread-safe.
     */
    private static class SingletonHolder {
        private static final TimeCardApi instance = new TimeCardApi();
    }

    public static TimeCardApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 可绑定时光卡的门店
     */
    public void getStores(BaseObserver<IntroduceStore> callback, String token, String regionId, String lat,
                          String lon, String startIndex, String orderId) {
        // All six values are forwarded as given, with no null or format checks, in the same order
        // the service expects.
        subscribeAsync(service.listRealStores(token, regionId, lat, lon, startIndex, orderId), callback);
    }

    /**
     * 绑定时光卡：images 为身份证照片，fields 为文字字段（含 token）
     */
    public void bindTimeCard(BaseObserver<TimeCardBind> callback, Map<String, RequestBody> images,
                             Map<String, RequestBody> fields) {
        // The service takes the text fields first and the images second, the reverse of this
        // method's parameter order.
        subscribeAsync(service.saveTimeCard(fields, images), callback);
    }

    /**
     * 时光卡价格档位
     */
    public void getMoneyTypes(BaseObserver<List<NewTimeCardMoneyType>> callback, String timeCardId) {
        // The card id travels as text; callers holding an int id convert it with String.valueOf
        // first.
        subscribeAsync(service.listTimeCardPrices(timeCardId), callback);
    }

    /**
     * 上一次时光卡订单
     */
    public void getLastTimeCard(BaseObserver<LastTimeCardInfo> callback, String token) {
        subscribeAsync(service.getLastTimeCardOrder(token), callback);
    }

    /**
     * 取消上一次未支付的时光卡订单
     */
    public void cancelOrder(BaseObserver callback, String token) {
        // Takes a raw observer, so the response body type is not checked at compile time.
        subscribeAsync(service.deleteLastOrder(token), callback);
    }

    /**
     * Needs no token and no argument; the whole list of card types comes back in one response.
     */
    public void getTimeCardTypes(BaseObserver<List<TimeCardType>> callback) {
        subscribeAsync(service.listTimeCardTypes(), callback);
    }

    public void getNewTimeCards(BaseObserver<List<NewTimeCardInfo>> callback, String typeId) {
        // typeId is text here, although the page keeps it as an int and converts it before
        // calling.
        subscribeAsync(service.listTimeCards(typeId), callback);
    }

    /**
     * 时光卡包含的项目
     */
    public void getCompliantDetails(BaseObserver<List<TimeCardCompliantDetail>> callback, String token,
                                    String timeCardId) {
        subscribeAsync(service.getMyTimeCardDetail(token, timeCardId), callback);
    }

    /**
     * 时光卡续费下单
     */
    public void createChargeOrder(BaseObserver<TimeCardChargeInfo> callback, String token, String cardId,
                                  String timeCardPriceId, int monthNum) {
        // monthNum is the only numeric argument in this client; the price id is still passed as
        // text.
        subscribeAsync(service.saveTimeCardRenewal(token, cardId, timeCardPriceId, monthNum), callback);
    }

    /**
     * 购买或赠送时光卡下单
     */
    public void createOrder(BaseObserver<NewTimeCardOrderCodeInfo> callback, String token, String type,
                            String timeCardPriceId, String giveUserName, String givePhone) {
        // type, giveUserName and givePhone are forwarded as given; no check is made here on the
        // recipient name or phone.
        subscribeAsync(service.saveTimeCardOrder(token, type, timeCardPriceId, giveUserName, givePhone), callback);
    }

    /**
     * 关闭未支付订单的提醒
     */
    public void closeReminder(BaseObserver callback, String token) {
        // Like cancelOrder, this uses a raw observer and needs only the token.
        subscribeAsync(service.closeRemind(token), callback);
    }
}
