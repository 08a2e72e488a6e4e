/*
 * Manages the booked-appointments list and the cancel and complete actions on its orders. Paging
 * follows a pageIndex counter that refresh resets to 1 and each non-null load-more reply advances,
 * with 1 passed as the third argument to getAppointmentedList. A successful cancel or complete
 * broadcasts a count-refresh action and reloads the list through refresh; cancel also posts a
 * system notification, and complete first asks for confirmation in a dialog.
 */
package com.valbelor.app.appointment.presenter;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.valbelor.app.R;
import com.valbelor.app.appointment.api.AppointmentApi;
import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.app.appointment.view.AppointedRecordView;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

/**
 * 已预约列表
 */

public class AppointmentOrderPresenter implements AppointmentOrderContract {

    private AppointedRecordView view;
    /**
     * Last page loaded; a failed load-more leaves it as is, so the next attempt asks for the same
     * page.
     */
    private int pageIndex = 1;

    public AppointmentOrderPresenter(AppointedRecordView view) {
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

    @Override
    public void cancelAppointment(String appointOrderNo, int orderType) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                ToastUtils.show("取消成功");
                Logger2.log("deleteAppointOrder Object = " + object);
                // An implicit broadcast: every receiver registered for this action string gets it.
                Intent intent = new Intent("com.valbelor.app.refresh.appointment.count");
                view.getContext().sendBroadcast(intent);
                // Reloading resets pageIndex to 1, dropping any pages added by load-more.
                refresh();
                NotificationManager mNM = (NotificationManager) view.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

                Intent intent1 = new Intent(view.getContext(), MainTabActivity.class);
                intent1.putExtra("key_select_tab_index_int", 2);
                // Request code 2 with FLAG_UPDATE_CURRENT reuses any existing PendingIntent with
                // that code and replaces its extras; the intent opens MainTabActivity with tab
                // index 2.
                PendingIntent pendingIntent = PendingIntent.getActivity(view.getContext(), 2,
                        intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(view.getContext());
                builder.setContentTitle("您已成功取消预约,小美期待下次为您服务~")
                        .setContentText("点按查看具体内容")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setDefaults(android.app.Notification.DEFAULT_ALL)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
                // Notification id 2 means a later cancel replaces this notice instead of adding
                // another; the submit flow uses id 1, so the two notices coexist.
                mNM.notify(2, builder.build());
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        // LoadingObserver gets the view's context along with the callback; the callback's failure
        // branch does nothing, so a failed cancel shows nothing from here.
        AppointmentApi.buildUserAgent().cancelAppointment(new LoadingObserver(resultCallback, view.getContext()), appointOrderNo, orderType);
    }

    @Override
    public void completeService(final String appointOrderNo, final int orderType) {
        final ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                Intent intent = new Intent("com.valbelor.app.refresh.appointment.count");
                view.getContext().sendBroadcast(intent);
                Intent intent1 = new Intent("com.valbelor.app.refresh.appointment.gotoservicedtab");
                view.getContext().sendBroadcast(intent1);
                refresh();
            }

            @Override
            public void onFailure(Throwable e) {
                // Unlike cancel, a failed completion shows the error message as a toast.
                ToastUtils.show(e.getMessage());
            }
        };
        // The request is sent only from the button's click listener; closing the dialog any other
        // way sends nothing.
        MAlertDialog.createSingleButton(view.getContext(), "确认完成服务？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppointmentApi.buildUserAgent().completeAppointment(new LoadingObserver(resultCallback, view.getContext()), appointOrderNo, orderType);
            }
        }).show();
    }

    public void loadFirstPage() {
        pageIndex = 1;
        ResultCallback callback = new ResultCallback<ListEntitiy<AppointmentedInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<AppointmentedInfo> appointmentedInfoListEntitiy) {
                // A null reply leaves the refresh indicator running; only non-null replies and
                // failures stop it.
                if (appointmentedInfoListEntitiy != null) {
                    view.stopRefresh();
                    view.showRecords(appointmentedInfoListEntitiy.getList());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                view.stopRefresh();
            }
        };
        AppointmentApi.buildUserAgent().getAppointmentedList(new BaseObserver<>(callback), pageIndex, 1);
    }

    public void loadNextPage() {
        ResultCallback callback = new ResultCallback<ListEntitiy<AppointmentedInfo>>() {
            @Override
            public void onSuccess(ListEntitiy<AppointmentedInfo> appointmentedInfoListEntitiy) {
                if (appointmentedInfoListEntitiy != null) {
                    // Advances on any non-null reply, even an empty list: with pageIndex 1, page 2
                    // is requested and pageIndex becomes 2.
                    pageIndex++;
                    view.appendRecords(appointmentedInfoListEntitiy.getList());
                    if (appointmentedInfoListEntitiy.isLastPage()) {
                        view.showEmpty();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        AppointmentApi.buildUserAgent().getAppointmentedList(new BaseObserver<>(callback), pageIndex + 1, 1);
    }
}
