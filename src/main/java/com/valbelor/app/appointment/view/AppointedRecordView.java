/*
 * View contract for appointment records, with calls for an initial list, an added page, ending a
 * refresh and an empty state.
 */
package com.valbelor.app.appointment.view;

import com.valbelor.app.appointment.model.AppointmentedInfo;
import com.valbelor.framework.base.ContextProvider;

import java.util.List;

public interface AppointedRecordView extends ContextProvider {
    void showRecords(List<AppointmentedInfo> records);

    void appendRecords(List<AppointmentedInfo> records);

    void stopRefresh();

    void showEmpty();
}
