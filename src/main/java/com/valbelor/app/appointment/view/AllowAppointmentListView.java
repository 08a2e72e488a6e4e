/*
 * View contract that takes the loaded list of bookable appointments and displays it.
 */
package com.valbelor.app.appointment.view;

import com.valbelor.app.appointment.model.AllowAppointment;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

public interface AllowAppointmentListView extends ContextProvider {
    void showAllowAppointmentList(List<AllowAppointment> allowAppointments);
}
