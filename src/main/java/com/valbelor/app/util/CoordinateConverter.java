/*
 * Converts a BD-09 point to GCJ-02 in one pure static step. It subtracts fixed offsets, corrects
 * the radius and the angle of the shifted point, then rebuilds latitude and longitude from them,
 * returning latitude first.
 */
package com.valbelor.app.util;

/**
 * 坐标系转换
 */
public class CoordinateConverter {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标（BD-09）转高德/国测局坐标（GCJ-02）
     *
     * @return {纬度, 经度}
     */
    public static double[] bd09ToGcj02(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
