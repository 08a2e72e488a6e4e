/*
 * Read-only holder: nothing here assigns userName or phone.
 */
package com.valbelor.app.appointment.model;

/**
 * 上次预约填写的联系人信息
 */
public class AppointmentLastInfo {
    private String userName;
    private String phone;

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }
}
