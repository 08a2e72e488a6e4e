/*
 * Contract for the booked-appointments list: refresh, load more, and cancel or confirm completion
 * of an order identified by number and type.
 */
package com.valbelor.app.appointment.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * 已预约列表
 */

public interface AppointmentOrderContract extends ActionCallback {
    /**
     * 刷新列表
     */
    void refresh();

    void cancelAppointment(String appointOrderNo, int orderType);
    /**
    * 确认完成服务
    */

    void completeService(String appointOrderNo, int orderType);
    /**
     * 加载下一页
     */
    void loadMore();
}
