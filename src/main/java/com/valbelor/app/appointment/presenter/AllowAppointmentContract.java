/*
 * Contract for a paged list of appointable services: callers reload or load the first page, then
 * fetch further pages, each keyed by card name and appointment type.
 */
package com.valbelor.app.appointment.presenter;

import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.framework.base.ActionCallback;

/**
 * 可查阅/预约服务列表
 */

public interface AllowAppointmentContract extends ActionCallback {

    void reload(String cardName, AppointmentType type);

    /**
     * 加载下一页
     *
     * @param cardName
     * @param type
     */
    void loadNextPage(String cardName, AppointmentType type);

    /**
     * 加载首页
     */
    void loadFirstPage(String cardName, AppointmentType type);

}
