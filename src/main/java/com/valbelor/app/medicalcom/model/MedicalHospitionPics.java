/*
 * Wraps a single picture address; nothing in the class sets it.
 */
package com.valbelor.app.medicalcom.model;

/**
 * 医院的一张图片。
 */
public class MedicalHospitionPics {
    private String pic;

    public String getPic() {
        return pic;
    }
}
