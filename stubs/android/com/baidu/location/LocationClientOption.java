// Stand-in for the Baidu location SDK's LocationClientOption: the position has one source here (the settings), so the options change nothing.
package com.baidu.location;

public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coordinateType) {
    }

    public void setScanSpan(int milliseconds) {
    }

    public void setNeedDeviceDirect(boolean needDirection) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
