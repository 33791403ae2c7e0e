// Stand-in for the Baidu Map SDK's MyLocationData: where the location dot goes; the dot shows neither accuracy nor direction.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MyLocationData {

    final LatLng position;

    MyLocationData(LatLng position) {
        this.position = position;
    }

    public static class Builder {
        private double latitude, longitude;

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(new LatLng(latitude, longitude));
        }
    }
}
