/*
 * Holds one surprise-activity offer as plain strings (activityId, isShow, label, content and
 * payMoney) plus an isCheck boolean. Because it implements Serializable, the whole object, isCheck
 * included, can be passed as one value in a Bundle or Intent extra.
 */
package com.valbelor.app.order.lifebeautyorder.model;

import java.io.Serializable;

/**
 * 惊喜活动
 */
public class MostFavorableEntity implements Serializable {
    private String activityId;
    /**
     * Kept as a String, so callers compare text values rather than a boolean.
     */
    private String isShow;
    private String label;
    private String content;
    private String payMoney;
    /**
     * Starts false on every new instance, and setIsCheck is the only method that changes it.
     */
    private boolean isCheck=false;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
