/*
 * Drives the user's booked-appointment list with refresh and load-more. refresh resets pageIndex
 * to 1 and shows page 1; loadMore requests pageIndex + 1 and appends it, advancing the counter on
 * any non-null reply. Both requests pass the same third argument, 5, to getAppointmentedList.
 */
package com.valbelor.app.appointment.presenter;

import com.valbelor.app.appointment.api.AppointmentApi;
import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.app.appointment.view.AppointedInfoView;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;

/**
 * 我的预约列表
 */

public class AppointedListPresenter implements AppointedListContract {

    private AppointedInfoView view;
    /**
     * Last page successfully loaded; only a non-null load-more reply moves it forward, so a failed
     * load-more retries the same page next time.
     */
    private int pageIndex = 1;

    public AppointedListPresenter(AppointedInfoView view) {
        this.view = view;
    }

    @Override
    public void execute() {

    }

    @Override
    public void refresh() {
        loadFirstPage();
    }


    @Override
    public void loadMore() {
        loadNextPage();
    }

    public void loadFirstPage() {
        pageIndex = 1;
        ResultCallback callback = new ResultCallback<ListEntitiy<AppointmentedInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<AppointmentedInfo> appointmentedInfoListEntitiy) {
                // On a null reply the refresh indicator keeps spinning; a failure stops it.
                if (appointmentedInfoListEntitiy != null) {
                    view.stopRefresh();
                    view.showAppointedList(appointmentedInfoListEntitiy.getList());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                view.stopRefresh();
            }
        };
        AppointmentApi.buildUserAgent().getAppointmentedList(new BaseObserver<>(callback), pageIndex, 5);
    }

    public void loadNextPage() {
        ResultCallback callback = new ResultCallback<ListEntitiy<AppointmentedInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<AppointmentedInfo> appointmentedInfoListEntitiy) {
                if (appointmentedInfoListEntitiy != null) {
                    // The counter advances on any non-null reply, even one with an empty list:
                    // with pageIndex 2, page 3 is requested and pageIndex becomes 3.
                    pageIndex++;
                    view.appendAppointedList(appointmentedInfoListEntitiy.getList());
                    // showEmpty is reached only after the appended page reports itself as the last
                    // one.
                    if (appointmentedInfoListEntitiy.isLastPage()) {
                        view.showEmpty();
                    }
                }
            }

            // A failed load-more changes nothing in the view or in pageIndex.
            @Override
            public void onFailure(Throwable e) {
            }
        };
        AppointmentApi.buildUserAgent().getAppointmentedList(new BaseObserver<>(callback), pageIndex + 1, 5);
    }
}
