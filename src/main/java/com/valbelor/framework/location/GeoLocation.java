/*
 * Plain holder for one resolved position as filled by LocationClient2.getLocation: coordinates,
 * accuracy, whether they were corrected, a locType code and the LocatorType code of the source
 * SDK. After a WGS-84 conversion, original holds the unconverted fix.
 */
package com.valbelor.framework.location;

public class GeoLocation  {

    /**
     * -1 marks "unset"; getLocation treats a latitude or longitude still at -1 as no result and
     * returns null instead of this object.
     */
    private double latitude = -1.0;
    private double longitude = -1.0;
    private boolean corrected = false;
    private float accuracy = -1.0f;
    /**
     * getLocation sets 1 for a corrected fix and 0 for a raw one, or the code returned by the
     * converter after a WGS-84 conversion.
     */
    private int locType = -1;
    /**
     * Holds a LocatorType.value() code, for example 202 when AMAP supplied the fix.
     */
    private int locationSource = -1;
    /**
     * Stays null unless getLocation converted the fix, in which case it keeps the pre-conversion
     * coordinates and accuracy.
     */
    private GeoLocation original = null;
    
    public GeoLocation() {
       
    }
    
    /**
     * Leaves corrected false and locType and locationSource at -1; getLocation uses it for the
     * original snapshot.
     */
    public GeoLocation(double latitude, double longitude, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    public GeoLocation(double latitude, double longitude, float accuracy, boolean isCorrected) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.corrected = isCorrected;
    }
    
    
    public int getLocationSource() {
        return locationSource;
    }

    public void setLocationSource(int locationSource) {
        this.locationSource = locationSource;
    }

    public GeoLocation getOriginal() {
        return original;
    }

    public void setOriginal(GeoLocation original) {
        this.original = original;
    }

    public int getLocType() {
        return this.locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }
    
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public boolean isCorrected() {
        return corrected;
    }

    public void setCorrected(boolean corrected) {
        this.corrected = corrected;
    }

    @Override
    public String toString() {
        // The text leaves out locationSource and original.
        return "GeoLocation [latitude=" + latitude + ", longitude=" + longitude + ", corrected=" + corrected + ", accuracy="
                + accuracy + ", locType=" + locType + "]";
    }

    
    
}
