// Stand-in for the Baidu location SDK's BDLocation: the device position, read from the settings deminapp.latitude and deminapp.longitude (default: Shanghai).
package com.baidu.location;

public class BDLocation {

    /** How sure the position is, in metres: the settings are taken as exact to a street. */
    private static final float RADIUS = 30;

    private final double latitude = Double.parseDouble(System.getProperty("deminapp.latitude", "31.2304"));
    private final double longitude = Double.parseDouble(System.getProperty("deminapp.longitude", "121.4737"));

    BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return RADIUS;
    }

    @Override
    public String toString() {
        return "BDLocation[" + latitude + "," + longitude + "]";
    }
}
