/*
 * Loads appointable services page by page for one card, choosing one of three API endpoints by
 * appointment type. pageIndex holds the last page whose reply carried items: loadFirstPage resets
 * it to 1 and requests page 1, reload just calls loadFirstPage, and loadNextPage requests
 * pageIndex + 1 and advances the counter only when that reply is non-empty. The counter changes
 * when replies arrive, not when requests are sent.
 */
package com.valbelor.app.appointment.presenter;

import com.valbelor.app.appointment.api.AppointmentApi;
import com.valbelor.app.appointment.model.AllowAppointmentInfo;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.app.appointment.view.AllowAppointmentView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;

/**
 * 可预约服务列表
 */

public class AllowAppointmentPresenter implements AllowAppointmentContract {

    private AllowAppointmentView view;

    /**
     * Example: after loadFirstPage it is 1, so loadNextPage asks for page 2; a non-empty reply
     * moves it to 2, and the next call asks for page 3.
     */
    private int pageIndex = 1;

    public AllowAppointmentPresenter(AllowAppointmentView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void reload(String cardName, AppointmentType appointmentType) {
        loadFirstPage(cardName, appointmentType);
    }

    @Override
    public void loadNextPage(String cardName, AppointmentType appointmentType) {
        ResultCallback callback = new ResultCallback<ListEntitiy<AllowAppointmentInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<AllowAppointmentInfo> appointmentListEntitiy) {
                // An empty or missing list leaves pageIndex unchanged, so the next call requests
                // the same page again.
                if (appointmentListEntitiy.getList() != null && appointmentListEntitiy.getList().size() > 0) {
                    pageIndex++;
                    view.showAllowAppointments(appointmentListEntitiy.getList());
                }
                // The last-page check runs even when the list was empty; on the last page, as on
                // failure below, the view's showLoading is called.
                if (appointmentListEntitiy.isLastPage()) {
                    view.showLoading();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                view.showLoading();
            }
        };
        // The three branches differ only in endpoint; any type other than LIFE or MEDICAL uses
        // getAllowedAppointmentsPage, and loadFirstPage dispatches the same way.
        if (appointmentType == AppointmentType.LIFE) {
            AppointmentApi.buildUserAgent().getAllowedAppointments(new BaseObserver<ListEntitiy<AllowAppointmentInfo>>(callback), pageIndex + 1, cardName);
        } else if (appointmentType == AppointmentType.MEDICAL) {
            AppointmentApi.buildUserAgent().getAllowedAppointmentsByType(new BaseObserver<ListEntitiy<AllowAppointmentInfo>>(callback), pageIndex + 1, cardName);
        } else {
            AppointmentApi.buildUserAgent().getAllowedAppointmentsPage(new BaseObserver<ListEntitiy<AllowAppointmentInfo>>(callback), pageIndex + 1, cardName);
        }
    }

    @Override
    public void loadFirstPage(String cardName, AppointmentType appointmentType) {
        // Reset before the request so page 1 is asked for no matter how far paging had gone.
        pageIndex = 1;
        ResultCallback callback = new ResultCallback<ListEntitiy<AllowAppointmentInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<AllowAppointmentInfo> appointmentListEntitiy) {
                view.hideLoading();
                // The first page is passed together with the reply's total row count.
                view.showAllowAppointmentsPage(appointmentListEntitiy.getList(), appointmentListEntitiy.getTotalRows());
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoading();
            }
        };
        if (appointmentType == AppointmentType.LIFE) {
            AppointmentApi.buildUserAgent().getAllowedAppointments(new BaseObserver<>(callback), pageIndex, cardName);
        } else if (appointmentType == AppointmentType.MEDICAL) {
            AppointmentApi.buildUserAgent().getAllowedAppointmentsByType(new BaseObserver<>(callback), pageIndex, cardName);
        } else {
            AppointmentApi.buildUserAgent().getAllowedAppointmentsPage(new BaseObserver<>(callback), pageIndex, cardName);
        }
    }
}
