/*
 * Getters only. Every field stays null or zero until something outside the class fills it, so
 * callers must allow for missing text.
 */
package com.valbelor.app.medicalcom.model;

/**
 * 医院信息：名称、图片、介绍（HTML）和地址。
 */
public class MedicalHospitionEntitiy {
    private int id;
    private String name;
    private String showPic;
    private String descText;
    private String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShowPic() {
        return showPic;
    }

    public String getDescText() {
        return descText;
    }

    public String getAddress() {
        return address;
    }
}
