/*
 * Carries three integer counts, one per appointment kind, as plain public fields.
 */
package com.valbelor.app.appointment.model;

public class AppointmentNumEntity {
    public int lifeOrderNum;
    public int medicalOrderNum;
    public int timeCardNum;
}
