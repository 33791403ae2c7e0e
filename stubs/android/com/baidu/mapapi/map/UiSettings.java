// Stand-in for the Baidu Map SDK's UiSettings: the stand-in map draws no compass, so this changes nothing.
package com.baidu.mapapi.map;

public class UiSettings {

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
