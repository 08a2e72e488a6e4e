/*
 * Holds a single hospital ID string behind a plain getter and setter.
 */
package com.valbelor.app.homefragment.model;

public class ExitsHospitalInfo {
    String hospitalId;

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }
}
