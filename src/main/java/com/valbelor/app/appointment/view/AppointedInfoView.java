/*
 * View contract for the appointed list, with separate calls for an initial list, a further page,
 * ending a refresh and an empty state.
 */
package com.valbelor.app.appointment.view;

import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

public interface AppointedInfoView extends ContextProvider {

    void showAppointedList(List<AppointmentedInfo> list);

    void appendAppointedList(List<AppointmentedInfo> list);

    void stopRefresh();

    void showEmpty();
}
