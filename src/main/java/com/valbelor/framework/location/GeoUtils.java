/*
 * Static helpers for raw coordinates. One pair of methods checks that a point is usable, rejecting
 * exactly (0,0) and anything outside the latitude and longitude ranges. isGpsEnabled reports the
 * GPS provider switch through a LocationManager kept in a static field. The distance methods
 * measure between two points with Location.distanceBetween and turn the result into kilometre
 * text. isMainlandChina tests rectangular bounding boxes, ruling out the Taiwan box before it
 * tries the four regional boxes.
 */
package com.valbelor.framework.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.valbelor.framework.AppUtils;

import java.text.DecimalFormat;

public class GeoUtils {
    /**
     * Fetched from the AppUtils context on the first isGpsEnabled call and reused by every later
     * call.
     */
    private static LocationManager locationManager;

    /**
     * 验证经纬度是否有效
     * @param latitude 纬度
     * @param longitude 经度
     * @return true为经纬度有效
     */
    public static boolean isValidCoordinate(double latitude, double longitude) {
        // Exactly (0,0) is rejected before the range checks. The bounds are inclusive, so latitude
        // 90 or longitude -180 still passes.
        if (latitude == 0 && longitude == 0) {
            return false;
        } else if (latitude < -90 || latitude > 90) {
            return false;
        } else if (longitude < -180 || longitude > 180) {
            return false;
        }

        return true;
    }

    /**
     * 验证经纬度是否有效
     * @param location 经纬度对象
     * @return true为经纬度有效
     */
    public static boolean isValidLocation(Location location) {
        // A null location is invalid; otherwise the checks repeat isValidCoordinate on the
        // location's own values.
        if (location == null) {
            return false;
        }

        double latitude = location.getLatitude();// 纬度
        double longitude = location.getLongitude();// 经度

        if (latitude == 0 && longitude == 0) {
            return false;
        } else if (latitude < -90 || latitude > 90) {
            return false;
        } else if (longitude < -180 || longitude > 180) {
            return false;
        }
        return true;
    }

    /**
     * 判断Gps是否可用
     */
    public static boolean isGpsEnabled() {
        if (locationManager == null) {
            locationManager = (LocationManager) AppUtils.getContext().getSystemService(
				Context.LOCATION_SERVICE);
        }

        // Reports whether the GPS provider is switched on in system settings, not whether a fix is
        // currently available.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 计算地理位置间距离
     *
     * @param latitude_a
     * @param longitude_a
     * @param latitude_b
     * @param longitude_b
     * @return 距离(米)
     */
    public static float distanceMeters(double latitude_a, double longitude_a,
                                       double latitude_b, double longitude_b) {
        
        // distanceBetween writes the distance into element 0. A one-element array receives only
        // the distance, not the bearings.
        float[] distance = new float[1];
        Location.distanceBetween(latitude_a, longitude_a, latitude_b,
            longitude_b, distance);

        return distance[0];

    }

    /**
     * 获得距离的文字信息
     * 
     * @param latitude_a
     * @param longitude_a
     * @param latitude_b
     * @param longitude_b
     */
    public static String getDistanceText(double latitude_a, double longitude_a,
                                         double latitude_b, double longitude_b) {
        // Example: 1234.5 m becomes 1.2345 km, which is formatted as "1.23" and returned as
        // "1.23km"; 150000 m becomes "150km".
        float distanceMeters = distanceMeters(latitude_a, longitude_a,
            latitude_b, longitude_b);

        if (distanceMeters == -1) {
            return LocationClient2.config.unknownText;
        }
        if (distanceMeters == -2) {
            return LocationClient2.config.hiddenText;
        }

        float km = distanceMeters / 1000;

        String val = formatDistance(km);

        val = val + "km";

        return val;
    }

    private static String formatDistance(float km) {
        DecimalFormat decimalFormat;

        // Kilometre values below 100 keep two decimals and 100 or more are whole numbers.
        // DecimalFormat rounds half-even by default, so 99.996 prints as "100.00".
        if (km >= 100) {
            decimalFormat = new DecimalFormat("0");
        } else {
            decimalFormat = new DecimalFormat("0.00");
        }

        // The absolute value is taken after the pattern has been chosen.
        km = Math.abs(km);

        return decimalFormat.format(km);
    }

    /**
     * 判断位置是否在东北三省之内
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    private static boolean isNortheastChina(double latitude, double longitude) {
        // Each region is an inclusive latitude/longitude rectangle, and the rectangles overlap.
        // Latitudes from 38.548165 to 39.67337 fall in both the north and south boxes for shared
        // longitudes.
        return latitude >= 38.754083 && latitude <= 53.722717
            && longitude >= 115.488281 && longitude <= 135.878906;
    }

    /**
     * 判断位置是否在华北之内
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    private static boolean isNorthChina(double latitude, double longitude) {
        return latitude >= 38.548165 && latitude <= 43.229195
            && longitude >= 96.262207 && longitude <= 115.620117;
    }

    /**
     * 判断位置是否在华南之内
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    private static boolean isSouthChina(double latitude, double longitude) {
        return latitude >= 18.064924 && latitude <= 39.67337
            && longitude >= 96.723633 && longitude <= 123.046875;
    }

    /**
     * 判断位置是否在西北之内
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    private static boolean isNorthwestChina(double latitude, double longitude) {
        return latitude >= 27.527758 && latitude <= 49.439557
            && longitude >= 73.469696 && longitude <= 96.899414;
    }

    /**
     * 判断位置是否在台湾
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    private static boolean isTaiwan(double latitude, double longitude) {
        return latitude >= 21.749296 && latitude <= 25.363882
            && longitude >= 119.998169 && longitude <= 122.288818;
    }

    /**
     * 判断位置是否在大陆
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    public static boolean isMainlandChina(double latitude, double longitude) {
        // Taiwan is checked first because its whole box lies inside the south box, so a point such
        // as 23.5, 121.0 would otherwise count as mainland.
        if (isTaiwan(latitude, longitude)) {
            return false;
        }

        // A point inside any of the four rectangles is mainland; a point outside all of them, or
        // outside Taiwan too, returns false.
        if (isNortheastChina(latitude, longitude)
            || isNorthChina(latitude, longitude)
            || isSouthChina(latitude, longitude)
            || isNorthwestChina(latitude, longitude)) {
            return true;
        }

        return false;
    }

}
