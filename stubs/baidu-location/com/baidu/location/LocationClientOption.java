/*
 * Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption: it keeps the
 * options the app sets; the stand-in LocationClient has no service to pass them to.
 */
package com.baidu.location;

public class LocationClientOption {
    private String coorType;
    private boolean openGps;
    private int scanSpan;
    private boolean ignoreKillProcess;
    private LocationMode locationMode;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }
}
