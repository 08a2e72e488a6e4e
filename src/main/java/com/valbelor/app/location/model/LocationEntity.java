/*
 * Mutable bean for a chosen or cached position. SelectLocationActivity fills the region fields and
 * the coordinates, and LocationCache sets the two exist flags after its server checks. It is
 * Serializable so it can go into an Intent extra, and LocationCache also stores it as Gson JSON,
 * so every field, including the flags, is part of the stored form.
 */
package com.valbelor.app.location.model;

import java.io.Serializable;

/**
 * 当前位置：城市、区县、区县编码（adcode）、经纬度，以及该地区是否有分公司（生活美容）和医院（医疗美容）。
 * 由 LocationCache 保存，由 SelectLocationActivity 以 "Select_Location" 返回。
 */
public class LocationEntity implements Serializable {
    private String province;
    private String city;
    private String district;
    private String adcode;
    /**
     * The coordinates default to 0.0 when never set, which is what a location picked without a
     * cached position carries.
     */
    private double lat;
    private double lon;
    /**
     * Both flags stay false until a check answer sets them. Stored JSON written before an answer
     * arrived, or lacking these keys, reads back false.
     */
    private boolean existCompany;
    private boolean existHospital;

    public LocationEntity() {
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public boolean isExistCompany() {
        return existCompany;
    }

    public void setExistCompany(boolean existCompany) {
        this.existCompany = existCompany;
    }

    public boolean isExistHospital() {
        return existHospital;
    }

    public void setExistHospital(boolean existHospital) {
        this.existHospital = existHospital;
    }

    @Override
    public String toString() {
        return "LocationEntity{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", adcode='" + adcode + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", existCompany=" + existCompany +
                ", existHospital=" + existHospital +
                '}';
    }
}
