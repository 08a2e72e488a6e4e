package com.valbelor.app.appointment.presenter;

import com.valbelor.app.appointment.model.AllowAppointmentInfo;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.framework.base.ActionCallback;

import java.util.ArrayList;

/**
 * 提交预约
 */

public interface SubmitAppointmentContract extends ActionCallback {

    /**
     * 提交预约
     */
    void submitAppointment(AppointmentType type, ArrayList<AllowAppointmentInfo> data);

    /**
     * 查询最近门店
     */
    void loadNearestStore(ArrayList<AllowAppointmentInfo> data);

    /**
     * 加载最近一次预约信息
     */
    void loadLastAppointment();
}
