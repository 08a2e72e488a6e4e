/*
 * View contract for the appointment form: a caller reads the entered name, phone, remark, time,
 * service, service time id and store from it, and pushes back store details, the last appointment
 * and the submit button's enabled state.
 */
package com.valbelor.app.appointment.view;

import com.valbelor.app.appointment.model.AppointmentLastInfo;
import com.valbelor.app.medicalcom.model.StoreInfo;
import com.valbelor.framework.base.ContextProvider;

public interface AppointmentFormView extends ContextProvider {

    void selectStore();

    String getName2();

    String getPhone();

    void submitAppointment();

    String getAppointmentTime();

    String getServiceName();

    StoreInfo getSelectedStore();

    String getServiceTimeId();

    String getRemark();

    void setSubmitEnabled(boolean enabled);

    void showStoreInfo(StoreInfo storeInfo);

    void showLastAppointment(AppointmentLastInfo lastInfo);


}
