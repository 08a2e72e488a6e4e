/*
 * Lists the three appointment kinds; a Java enum is serializable even without the interface.
 */
package com.valbelor.app.appointment.model;

import java.io.Serializable;

/**
 * Description :
 *  服务预约类型 ：定时，终身，医美包
 */

public enum AppointmentType implements Serializable {
    LIFE,
    MEDICAL,
    TIMECARD,
}
