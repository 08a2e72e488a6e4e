/*
 * Stand-in for the Baidu location SDK's com.baidu.location.BDLocation: a result with a location
 * type code and no coordinates (the stand-in client never gets a fix).
 */
package com.baidu.location;

public class BDLocation {
    /** The SDK's TypeServerError code. */
    static final int TYPE_SERVER_ERROR = 167;

    private final int locType;

    BDLocation(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public float getRadius() {
        return 0;
    }

    public int getLocType() {
        return locType;
    }
}
