/*
 * View contract that receives a chosen date as separate year, month and day integers.
 */
package com.valbelor.app.appointment.view;

import com.valbelor.framework.base.ContextProvider;

public interface AppointmentDateView extends ContextProvider {

    void showSelectedDate(int year, int month, int day);
}
