/*
 * Submits an appointment for one or more selected service items and supports the form by loading
 * the user's last appointment and the nearest matching store. submitAppointment reads contact,
 * time and store from the view, takes hospital, card and, outside LIFE, store from the first item,
 * builds a JSON list of item ids and sends it all in one request. On success it calls finishTop
 * twice, opens the success screen and posts a notification; either outcome of the request
 * re-enables the submit control.
 */
package com.valbelor.app.appointment.presenter;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.appointment.api.AppointmentApi;
import com.valbelor.app.appointment.activity.AppointmentSuccessActivity;
import com.valbelor.app.appointment.model.AllowAppointmentInfo;
import com.valbelor.app.appointment.model.AppointmentLastInfo;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.app.appointment.view.AppointmentFormView;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.framework.base.ActivityStackManager;
import com.valbelor.framework.view.toast.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 提交预约
 */

public class SubmitAppointmentPresenter implements SubmitAppointmentContract {

    private AppointmentFormView view;
    /**
     * Search radius sent to the store query; nothing in this class changes it from "10".
     */
    private String radius = "10";
    /**
     * Page number for the store query; it is never changed here, so the query always asks for page
     * 1.
     */
    private int pageIndex = 1;

    public SubmitAppointmentPresenter(AppointmentFormView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void submitAppointment(AppointmentType type, ArrayList<AllowAppointmentInfo> data) {
        // Only LIFE needs a store picked on the form; the other types take their store from the
        // first item below.
        if (view.getSelectedStore() == null && type == AppointmentType.LIFE) {
            ToastUtils.show("请选择预约店铺");
            return;
        }

        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                ActivityStackManager.getInstance().finishTop();
                ActivityStackManager.getInstance().finishTop();
                Intent intent = new Intent(view.getContext(), AppointmentSuccessActivity.class);
                view.getContext().startActivity(intent);
                view.setSubmitEnabled(true);

                NotificationManager mNM = (NotificationManager) view.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

                Intent intent1 = new Intent(view.getContext(), MainTabActivity.class);
                intent1.putExtra("key_select_tab_index_int", 2);
                // Request code 1 and notification id 1 keep this notice apart from the cancel
                // notice, which uses 2; a later successful submit replaces it.
                PendingIntent pendingIntent = PendingIntent.getActivity(view.getContext(), 1,
                        intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(view.getContext());
                builder.setContentTitle("恭喜你已预约成功,请于预约时间到店哦~否则将会自动取消")
                        .setContentText("点按查看具体内容")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setDefaults(android.app.Notification.DEFAULT_ALL)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
                mNM.notify(1, builder.build());
            }

            @Override
            public void onFailure(Throwable e) {
                view.setSubmitEnabled(true);
            }
        };

        String serviceTimeId = view.getServiceTimeId();
        String appointmentTime = view.getAppointmentTime();
        String phone = view.getPhone();
        String name = view.getName2();
        // Hospital and card come from the first item only, so data must hold at least one item;
        // later items add only their ids to the JSON list.
        String hospitalId = data.get(0).getHospitalId();
        String cardId = data.get(0).cardId;
        // Mapping: LIFE gives 2, MEDICAL gives 3, any other type 1; every branch below sets it.
        int orderType = 1;
        String storeId = "";
        if (view.getSelectedStore() != null) {
            storeId = view.getSelectedStore().getStoreId();
        }
        // For LIFE the selected store's id is kept; MEDICAL and other types overwrite it, so a
        // MEDICAL submit with a store picked still sends the first item's store id.
        if (type == AppointmentType.LIFE) {
            orderType = 2;
        } else if (type == AppointmentType.MEDICAL) {
            orderType = 3;
            storeId = data.get(0).getStoreId();
        } else {
            orderType = 1;
            storeId = data.get(0).getStoreId();
        }

        // Each item becomes an object with orderSpuId and spuId keys, so two items give a
        // two-element array.
        JSONArray arr = new JSONArray();
        // A thrown exception ends the loop but not the submit: the array keeps the entries added
        // so far.
        try {
            for (int i = 0; i < data.size(); i++) {
                AllowAppointmentInfo allowAppointmentInfo = data.get(i);
                String oldId = allowAppointmentInfo.getSpuId();
                String orderSpuId = allowAppointmentInfo.getOrderSpuId();
                JSONObject ob = new JSONObject();
                ob.put("orderSpuId", orderSpuId);
                ob.put("spuId", oldId);
                arr.put(ob);
            }
        } catch (Exception e) {

        }
        String serviceName = view.getServiceName();

        // The JSON list travels as its string form in the last argument.
        AppointmentApi.buildUserAgent().submitAppointmentDetails(new LoadingObserver(resultCallback, view.getContext()),
                orderType, storeId, phone, name, serviceTimeId, appointmentTime, hospitalId, cardId, serviceName, arr.toString());
    }

    @Override
    public void loadLastAppointment() {
        ResultCallback callback = new ResultCallback<AppointmentLastInfo>() {
            @Override
            public void onSuccess(AppointmentLastInfo appointmentedInfoListEntitiy) {
                // The reply is passed as is; failures leave the view untouched.
                view.showLastAppointment(appointmentedInfoListEntitiy);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        AppointmentApi.buildUserAgent().getLastAppointmentInfo(new BaseObserver<>(callback));
    }

    /**
     * 查询最近门店
     */
    @Override
    public void loadNearestStore(ArrayList<AllowAppointmentInfo> data) {
        ResultCallback callback = new ResultCallback<IntroduceStore>() {
            @Override
            public void onSuccess(IntroduceStore introduceStore) {
                // A null reply or a null store list shows nothing.
                if (introduceStore == null || introduceStore.getListStore() == null) {
                    return;
                }
                // upperStore, when present, wins over the list; otherwise the first listed store
                // is shown, and an empty list shows nothing.
                if (introduceStore.getUpperStore() == null) {
                    if (introduceStore.getListStore().size() > 0) {
                        view.showStoreInfo(introduceStore.getListStore().get(0));
                    }
                } else {
                    view.showStoreInfo(introduceStore.getUpperStore());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // Without a cached location, lat, lon and adcode are sent as null; otherwise the
        // coordinates go as decimal strings via String.valueOf.
        LocationEntity locationEntity = LocationCache.getLocation();
        String lat = null;
        String lon = null;
        String adcode = null;
        if (locationEntity != null) {
            lat = String.valueOf(locationEntity.getLat());
            lon = String.valueOf(locationEntity.getLon());
            adcode = locationEntity.getAdcode();
        }
        String token = AppUtils.getToken2();
        // view.getRemark() fills the type parameter of the store query, and orderSpuId comes from
        // the first item, which again needs a non-empty list.
        String spuMedicalId = view.getRemark();
        String orderSpuId = data.get(0).getOrderSpuId();
        AppointmentApi.buildUserAgent().getIntroduceStoresWithFilter(new BaseObserver<>(callback), token, spuMedicalId, lat, lon, adcode, radius, pageIndex, orderSpuId);
    }
}
