/*
 * View contract for bookable appointment info, shown either as a whole list or as a page tagged
 * with a state type, plus loading indicator control.
 */
package com.valbelor.app.appointment.view;

import com.valbelor.app.appointment.model.AllowAppointmentInfo;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

public interface AllowAppointmentView extends ContextProvider {

    void showAllowAppointments(List<AllowAppointmentInfo> list);

    void showAllowAppointmentsPage(List<AllowAppointmentInfo> list, int stateType);

    void showLoading();

    void hideLoading();

}
