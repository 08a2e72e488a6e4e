/*
 * Getters only. Callers split getLabelText themselves, and a null labelText has to be checked
 * before splitting.
 */
package com.valbelor.app.medicalcom.model;

/**
 * 医院的专家：labelText 是以 ";" 分隔的标签。
 */
public class MedicalHospitionExpertInfo {
    private String pic;
    private String name;
    private String job;
    private String descText;
    private String labelText;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getJob() {
        return job;
    }

    public String getDescText() {
        return descText;
    }

    public String getLabelText() {
        return labelText;
    }
}
