/*
 * The project name and price are both text, shown one row per item on the card page.
 */
package com.valbelor.app.timecard.model;

/**
 * 时光卡包含的项目及价格
 */
public class TimeCardCompliantDetail {
    private String projectName;
    private String price;

    public String getProjectName() {
        return projectName;
    }

    public String getPrice() {
        return price;
    }
}
