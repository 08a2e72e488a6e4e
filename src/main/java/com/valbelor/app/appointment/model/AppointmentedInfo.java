/*
 * Read-only appointment record. Apart from the public appointTimeDescription, no field is assigned
 * anywhere here, so each value either arrives already set or keeps its default. lat and lon are
 * held as strings and must be parsed before they can be used as numbers.
 */
package com.valbelor.app.appointment.model;

/**
 * 预约记录；type 1 时光卡、2 生活美容、3 医疗美容
 */
public class AppointmentedInfo {
    /**
     * The only public field, so callers can read or replace the display text directly without
     * going through a getter.
     */
    public String appointTimeDescription;
    private String appointId;
    private int type;
    private String typeInfo;
    private String spuId;
    private String spuName;
    private String spuPic;
    private String serverName;
    private String serverPhone;
    private String serverAaddress;
    private String lat;
    private String lon;
    private String artificerId;
    private String artificerName;
    private String artificerHeadUrl;
    private String storeId;
    /**
     * isQrCode, isNote and isComment are ints, not booleans, so callers must compare them against
     * specific numbers.
     */
    private int isQrCode;
    private int isNote;
    private int isComment;
    private String orderCode;
    private String verificationCode;

    public String getAppointId() {
        return appointId;
    }

    public int getType() {
        return type;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getSpuPic() {
        return spuPic;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerPhone() {
        return serverPhone;
    }

    public String getServerAaddress() {
        return serverAaddress;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getArtificerId() {
        return artificerId;
    }

    public String getArtificerName() {
        return artificerName;
    }

    public String getArtificerHeadUrl() {
        return artificerHeadUrl;
    }

    public String getStoreId() {
        return storeId;
    }

    public int getIsQrCode() {
        return isQrCode;
    }

    public int getIsNote() {
        return isNote;
    }

    public int getIsComment() {
        return isComment;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getVerificationCode() {
        return verificationCode;
    }
}
