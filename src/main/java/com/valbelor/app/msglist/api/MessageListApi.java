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

/**
 * Singleton client for the message endpoints; every call hands the request to subscribeAsync and
 * reports through the given observer.
 */
public class MessageListApi extends RetrofitClient {

    private MessageApi service;

    /**
     * Private so the only instance comes from SingletonHolder.
     */
    private MessageListApi() {
        this.service = ServiceFactory.create(MessageApi.class);
    }

    public static MessageListApi buildUserAgent() {
        return MessageListApi.SingletonHolder.INSTANCE;
    }

    /**
     * The holder class loads on first buildUserAgent call, so INSTANCE is created lazily and once,
     * with class-loading thread safety.
     */
    private static class SingletonHolder {
        private static final MessageListApi INSTANCE = new MessageListApi();
    }

    /**
     * Despite the name, this sends through getDiaryMessages with the four values passed straight
     * on; no token is added here.
     */
    public void postMessage(BaseObserver baseObserver, String userId, int replyType, String title, String remark) {
        subscribeAsync(service.getDiaryMessages(userId, replyType, title, remark), baseObserver);
    }

    public void getSystemMessages(BaseObserver<ListEntitiy<SystemMessageBean>> baseObserver, int index, int pageSize) {
        // index and pageSize pass unchanged to the service; the token is read fresh on every call.
        subscribeAsync(service.getSystemMessages(AppUtils.getToken2(), index, pageSize), baseObserver);
    }

    public void getMsgLight(BaseObserver<MsgLight> baseObserver, String msgId) {
        subscribeAsync(service.getMessageLight(msgId), baseObserver);
    }

    public void getOpenIMUserInfo(BaseObserver<OpenIMUserInfo> baseObserver) {
        subscribeAsync(service.getImUser(AppUtils.getToken2()), baseObserver);
    }

    public void getExtraInfo(BaseObserver<Map<String, String>> baseObserver, String userId) {
        subscribeAsync(service.checkLifeChatId(userId), baseObserver);
    }

    public void getSettingsMap(BaseObserver<Map<String, String>> baseObserver, String orgId) {
        subscribeAsync(service.getChatIdByHospital(AppUtils.getToken2(), orgId), baseObserver);
    }

    public void getUserSettings(BaseObserver<Map<String, String>> baseObserver, String realMedicalId) {
        subscribeAsync(service.getChatIdByRealStore(AppUtils.getToken2(), realMedicalId), baseObserver);
    }
}
