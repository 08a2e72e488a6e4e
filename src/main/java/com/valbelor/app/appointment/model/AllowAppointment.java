/*
 * Holds one bookable service time, its title and the time slots offered under it.
 */
package com.valbelor.app.appointment.model;

import java.util.List;

/**
 * Description :
 *  可预约对象
 */

public class AllowAppointment {
    public String serviceTimeId;
    public String time;
    public String title;

    public List<AppointmentTimeSlotItem> timeSlotList;




}
