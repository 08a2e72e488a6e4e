/*
 * Fetches appointment counts, caches the reply and shows the life, medical and time-card counts on
 * the view.
 */
package com.valbelor.app.appointment.presenter;

import com.valbelor.app.appointment.api.AppointmentApi;
import com.valbelor.app.appointment.model.AppointmentNumEntity;
import com.valbelor.app.appointment.view.AppointmentDateView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;

/**
 * 查询预约数量
 */

public class AppointmentNumPresenter implements AppointmentNumContract {

    private AppointmentDateView view;
    /**
     * Null until the first successful load; getAppointmentNum returns it as is, and a failed load
     * keeps any earlier value.
     */
    private AppointmentNumEntity appointmentNum;

    public AppointmentNumPresenter(AppointmentDateView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void loadAppointmentNum() {
        ResultCallback<AppointmentNumEntity> callback = new ResultCallback<AppointmentNumEntity>() {
            @Override
            public void onSuccess(AppointmentNumEntity t) {
                appointmentNum = t;
                // The three counts go to showSelectedDate in the order life, medical, time card.
                view.showSelectedDate(appointmentNum.lifeOrderNum, appointmentNum.medicalOrderNum, appointmentNum.timeCardNum);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };

        AppointmentApi.buildUserAgent().getAppointmentNum(new BaseObserver<>(callback));
    }

    @Override
    public AppointmentNumEntity getAppointmentNum() {
        return appointmentNum;
    }
}
