// Stand-in for the Baidu Map SDK's MyLocationConfiguration: how the location dot is shown; the stand-in map draws it one way in every mode.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor icon) {
    }

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }
}
