/*
 * Describes one bookable item by picture and title; only the checked flag can change, through
 * setChecked, while the other two fields are read-only.
 */
package com.valbelor.app.timecard.model;

/**
 * 时光卡可预约的项目，checked 为列表中的勾选状态
 */
public class AppointmentCardSpu {
    private String showPic;
    private String showTitle;
    private boolean checked;

    public String getShowPic() {
        return showPic;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
