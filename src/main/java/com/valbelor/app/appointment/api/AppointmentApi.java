/*
 * Wraps the appointment endpoints of AppointmentService as calls that pair one service request
 * with a caller's BaseObserver. A single instance, obtained from buildUserAgent, builds the
 * service once through ServiceFactory. Each method passes the user token from AppUtils.getToken2
 * where the endpoint takes one and hands the request and observer to subscribeAsync, inherited
 * from RetrofitClient. Every method returns void, so callers receive results only through the
 * observer they pass in.
 */
package com.valbelor.app.appointment.api;

import com.valbelor.app.AppUtils;
import com.valbelor.app.appointment.model.AllowAppointmentInfo;
import com.valbelor.app.appointment.model.AppointmentLastInfo;
import com.valbelor.app.appointment.model.AppointmentNumEntity;
import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.app.appointment.service.AppointmentService;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.client.RetrofitClient;
import com.valbelor.app.network.model.ListEntitiy;

public class AppointmentApi extends RetrofitClient {
    /**
     * Built when the instance is constructed; with a private constructor and only SingletonHolder
     * creating one, the service is built once.
     */
    private AppointmentService service = ServiceFactory.create(AppointmentService.class);

    private AppointmentApi() {
    }

    /**
     * Returns the shared instance; the JVM initialises SingletonHolder on first use, once and
     * thread-safely, so no locking is needed.
     */
    public static AppointmentApi buildUserAgent() {

        return SingletonHolder.instance;
    }

    /**
     * 查询未完成预约总数
     */
    public void getAppointmentNum(BaseObserver<AppointmentNumEntity> callback) {
        // Fetches the count of unfinished appointments for the current token.
        subscribeAsync(service.getAppointmentNum(AppUtils.getToken2()), callback);
    }

    public void getAppointmentedList(BaseObserver<ListEntitiy<AppointmentedInfo>> callback,
                                     int appointmentOrderTimecardId, int type) {
        // Lists the user's booked appointments for one time card; type is forwarded to the
        // endpoint unchanged.
        subscribeAsync(service.listAppointOrder(AppUtils.getToken2(),
                appointmentOrderTimecardId, type), callback);
    }

    /**
     * 取消预约
     */
    public void cancelAppointment(BaseObserver<String> callback, String appointId, int type) {
        // Cancels one appointment by id; the observer receives the response as a String.
        subscribeAsync(service.deleteAppoint(AppUtils.getToken2(), appointId, type), callback);
    }

    /**
     * 确认服务完成
     */
    public void completeAppointment(BaseObserver<String> callback, String appointId, int type) {
        // Marks an appointment's service as completed from the user side.
        subscribeAsync(service.updateAppointmentbyUser(AppUtils.getToken2(), appointId, type), callback);
    }

    public void submitAppointmentDetails(BaseObserver callback, int type, String storeId, String appointmentTime,
                                         String timeSlotId, String userName, String phone, String hospitalId,
                                         String cardId, String appointTimeDescription, String spuList) {
        // Submits a new booking; spuList is passed as one string, so the caller must encode the
        // item list before calling, and the raw BaseObserver leaves the response type unchecked.
        subscribeAsync(service.saveAppointOrderNew(AppUtils.getToken2(), type, storeId, appointmentTime,
                timeSlotId, userName, phone, hospitalId, cardId, appointTimeDescription, spuList),
                callback);
    }

    /**
     * 门店可预约的日期和时段
     */
    public void getAppointmentTimes(BaseObserver callback, String spuId, String storeId, int type,
                                    String hospitalId) {
        // Asks for the dates and time slots a store offers for one item; hospitalId is forwarded
        // with the rest.
        subscribeAsync(service.listAppointmentTimesBySpuId(AppUtils.getToken2(), spuId, storeId, type,
                hospitalId), callback);
    }

    /**
     * 评价技师
     */
    public void saveArtificerStar(BaseObserver callback, String appointId, String artificerId, String content,
                                  String labelList, String starId, String artificerName, String artificerHead,
                                  String storeId) {
        // Saves a rating for a technician; labelList is sent as a single string.
        subscribeAsync(service.saveArtificerStar(AppUtils.getToken2(), appointId, artificerId, content, labelList,
                starId, artificerName, artificerHead, storeId), callback);
    }

    /**
     * 评价的星级和标签
     */
    public void getArtificerStar(BaseObserver callback) {
        // Loads the star levels and labels offered when rating a technician.
        subscribeAsync(service.getArtificerStar(AppUtils.getToken2()), callback);
    }

    /**
     * 科技美容可预约项目
     *
     * @param callback BaseObserver<ListEntity<AllowAppointmentInfo>>
     */
    public void getAllowedAppointments(BaseObserver<ListEntitiy<AllowAppointmentInfo>>
                                               callback, int appointmentOrderTimecardId,
                                       String orderId) {
        // The three allowed-item queries take identical arguments and differ only in endpoint:
        // this one serves life items, the next medical items, the third card items.
        subscribeAsync(service.listAppointLifeOrderSpu(AppUtils.getToken2(),
                appointmentOrderTimecardId, orderId), callback);
    }

    /**
     * 医疗美容可预约项目
     *
     * @param callback BaseObserver<ListEntity<AllowAppointmentInfo>>
     */
    public void getAllowedAppointmentsByType(BaseObserver<ListEntitiy<AllowAppointmentInfo>>
                                                     callback, int appointmentOrderTimecardId,
                                             String orderId) {
        // Same arguments as getAllowedAppointments, sent to the medical-item endpoint.
        subscribeAsync(service.listAppointMedicalOrderSpu(AppUtils.getToken2(),
                appointmentOrderTimecardId, orderId), callback);
    }

    /**
     * 美容卡种类
     *
     * @param callback BaseObserver<ListEntity<AllowAppointmentInfo>>
     */
    public void getAllowedAppointmentsPage(BaseObserver<ListEntitiy<AllowAppointmentInfo>>
                                                   callback, int appointmentOrderTimecardId,
                                           String orderId) {
        // Same arguments again, sent to the card-item endpoint.
        subscribeAsync(service.listAppointCardSpu(AppUtils.getToken2(),
                appointmentOrderTimecardId, orderId), callback);
    }

    /**
     * 获取上次填写信息
     *
     * @param callback BaseObserver<AppointmentLastInfo>
     */
    public void getLastAppointmentInfo(BaseObserver<AppointmentLastInfo> callback) {
        // Loads the contact details the user entered last time.
        subscribeAsync(service.getLastAppointUserInfo(AppUtils.getToken2()), callback);
    }

    /**
     * @param appointmentDate 服务时间
     * @param appointmentRealStoreId 门店id
     * @param latitude 纬度
     * @param longitude 经度
     */
    public void getIntroduceStores(BaseObserver<IntroduceStore> callback,String authAppointmentOrderId,
                                   String appointmentLifeSpuPrimerKey, String appointmentDate, String
                                           appointmentRealStoreId, String latitude,
                                   String longitude, int appointmentOrderTimecardId) {

        // Unlike the other calls, the two store lookups send no user token; coordinates and date
        // go to the endpoint as strings.
        subscribeAsync(service.listAppointmentRealStore(authAppointmentOrderId,appointmentLifeSpuPrimerKey, appointmentDate,
                appointmentRealStoreId, latitude, longitude, appointmentOrderTimecardId), callback);
    }

    /**
     * @param callback BaseObserver包裹回调
     * @param appointmentDate          服务时间
     * @param latitude                 纬度
     * @param longitude                经度
     */
    public void getIntroduceStoresWithFilter(BaseObserver<IntroduceStore> callback,String authAppointmentOrderId,
                                             String appointmentLifeSpuPrimerKey, String appointmentDate,
                                             String appointmentRealStoreId, String latitude, String longitude,
                                             int appointmentOrderTimecardId, String spuName) {
        // Same arguments as getIntroduceStores plus spuName, sent to a separate endpoint keyed on
        // the spu primer key.
        subscribeAsync(service.listAppointmentRealStoreByAppointLifeSpuPrimerKey(authAppointmentOrderId,appointmentLifeSpuPrimerKey, appointmentDate,
                appointmentRealStoreId, latitude, longitude, appointmentOrderTimecardId,spuName), callback);
    }


    private static class SingletonHolder {

        /**
         * Created when SingletonHolder is first accessed, which happens on the first
         * buildUserAgent call.
         */
        private static final AppointmentApi instance = new AppointmentApi();
    }
}
