/*
 * Contract for fetching appointment counts asynchronously and reading back the most recently
 * fetched counts.
 */
package com.valbelor.app.appointment.presenter;

import com.valbelor.app.appointment.model.AppointmentNumEntity;
import com.valbelor.framework.base.ActionCallback;

/**
 * 查询预约数量
 */

public interface AppointmentNumContract extends ActionCallback {
    /**
     * 加载预约数量
     */
    void loadAppointmentNum();

    AppointmentNumEntity getAppointmentNum();


}
