/*
 * Holds one read-only name; the class itself never sets it.
 */
package com.valbelor.app.medicalcom.model;

/**
 * 可选的医院（分院）。
 */
public class HospitalInfo {
    private String name;

    public String getName() {
        return name;
    }
}
