/*
 * Contract for one unpaged query of appointable services, filtered by store, card, type and order.
 */
package com.valbelor.app.appointment.presenter;

import com.valbelor.framework.base.ActionCallback;

/**
 * 可预约服务列表
 */

public interface AllowAppointmentListContract extends ActionCallback {

    void queryAllowAppointments(String storeId, String cardName, int type, String order);
}
