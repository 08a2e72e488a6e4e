/*
 * Gives the message screens one shared entry point for their network calls. Each method builds a
 * request on the MessageApi service and hands it, with the caller's observer, to the inherited
 * subscribeAsync, so results arrive through the observer rather than a return value. Some calls
 * take the token from the caller, others read AppUtils.getToken2() at call time, and getExtraInfo
 * sends none.
 */
package com.valbelor.app.msglist.api;

import com.valbelor.app.AppUtils;
import com.valbelor.app.msglist.api2.MessageApi;
import com.valbelor.app.msglist.model.MsgLight;
import com.valbelor.app.msglist.model.OpenIMUserInfo;
import com.valbelor.app.msglist.model.SystemMessageBean;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.ListEntitiy;

import java.util.Map;

public class MessageListApi extends RetrofitClient {

    private MessageApi service;

    /**
     * Private, so the only instance is the one the holder creates; the service is built once here
     * and reused by every call.
     */
    private MessageListApi() {
        this.service = ServiceFactory.create(MessageApi.class);
    }

    public static MessageListApi buildUserAgent() {
        return MessageListApi.SingletonHolder.INSTANCE;
    }

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first buildUserAgent call; the JVM runs class initialization once, even across threads.
     */
    private static class SingletonHolder {
        private static final MessageListApi INSTANCE = new MessageListApi();
    }

    /**
     * Loads the diary interaction messages through getDiaryMessages with the four values passed
     * straight on. The caller supplies the token; none is added here.
     */
    public void postMessage(BaseObserver baseObserver, String token, int pageNumber, String pageSize, String type) {
        subscribeAsync(service.getDiaryMessages(token, pageNumber, pageSize, type), baseObserver);
    }

    public void getSystemMessages(BaseObserver<ListEntitiy<SystemMessageBean>> baseObserver, int pageSize, int pageNumber) {
        // pageSize and pageNumber pass unchanged to the service; the token is read fresh on every
        // call.
        subscribeAsync(service.getSystemMessages(AppUtils.getToken2(), pageSize, pageNumber), baseObserver);
    }

    public void getMsgLight(BaseObserver<MsgLight> baseObserver, String token) {
        subscribeAsync(service.getMessageLight(token), baseObserver);
    }

    public void getOpenIMUserInfo(BaseObserver<OpenIMUserInfo> baseObserver) {
        subscribeAsync(service.getImUser(AppUtils.getToken2()), baseObserver);
    }

    public void getExtraInfo(BaseObserver<Map<String, String>> baseObserver, String adcode) {
        subscribeAsync(service.checkLifeChatId(adcode), baseObserver);
    }

    public void getSettingsMap(BaseObserver<Map<String, String>> baseObserver, String adcode) {
        subscribeAsync(service.getChatIdByHospital(AppUtils.getToken2(), adcode), baseObserver);
    }

    public void getUserSettings(BaseObserver<Map<String, String>> baseObserver, String storeId) {
        subscribeAsync(service.getChatIdByRealStore(AppUtils.getToken2(), storeId), baseObserver);
    }
}
