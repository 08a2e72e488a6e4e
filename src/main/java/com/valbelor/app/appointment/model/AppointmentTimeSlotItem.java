/*
 * One bookable time slot, with its id, label text, a state with its text, and a selection flag
 * that starts at 0.
 */
package com.valbelor.app.appointment.model;

import java.io.Serializable;

/**
 * Description :
 *  预约时间段
 */

public class AppointmentTimeSlotItem implements Serializable {
    public int state;
    public int selectState = 0;
    public String stateInfo;
    public String timeSlot;
    public String timeSlotId;
}
