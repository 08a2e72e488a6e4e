/*
 * Runs one appointable-service query and hands the returned list straight to the view; there is no
 * paging state, and a failed request leaves the view unchanged.
 */
package com.valbelor.app.appointment.presenter;

import com.valbelor.app.appointment.api.AppointmentApi;
import com.valbelor.app.appointment.model.AllowAppointment;
import com.valbelor.app.appointment.view.AllowAppointmentListView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;

import java.util.List;

/**
 * 可预约服务列表
 */

public class AllowAppointmentListPresenter implements AllowAppointmentListContract {
    private AllowAppointmentListView view;

    public AllowAppointmentListPresenter(AllowAppointmentListView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void queryAllowAppointments(String cardName, String storeId, int type, String order) {
        ResultCallback observer = new ResultCallback<List<AllowAppointment>>() {
            @Override
            public void onSuccess(List<AllowAppointment> t) {
                view.showAllowAppointmentList(t);
            }

            // Failures are dropped here: no message is shown and the view is not touched.
            @Override
            public void onFailure(Throwable e) {
            }
        };
        // The arguments are forwarded in the order this method receives them, and the reply
        // reaches the callback above through the BaseObserver wrapper.
        AppointmentApi.buildUserAgent().getAppointmentTimes(new BaseObserver<>(observer), cardName, storeId, type, order);
    }
}
