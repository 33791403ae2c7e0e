/*
 * A store list manager that also holds one map coordinate, which stays null until it is set.
 */
package com.renravia.deminapp.manager;

import com.baidu.mapapi.model.LatLng;

public class StoreManager extends StoresManagerImpl {

    private LatLng mLocationData;

    public LatLng getLocationData() {
        return mLocationData;
    }

    public void setLocationData(LatLng data) {
        this.mLocationData = data;
    }
}
