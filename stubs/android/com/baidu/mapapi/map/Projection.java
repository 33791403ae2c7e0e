// Stand-in for the Baidu Map SDK's Projection: maps screen points to LatLng linearly around the map's centre, at 360 / (256 * 2^zoom) degrees a pixel.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, map.zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        Point centre = map.getMapStatus().targetScreen;
        double degrees = degreesPerPixel();
        return new LatLng(map.target.latitude - (point.y - centre.y) * degrees,
                map.target.longitude + (point.x - centre.x) * degrees);
    }

    public Point toScreenLocation(LatLng position) {
        Point centre = map.getMapStatus().targetScreen;
        double degrees = degreesPerPixel();
        return new Point(centre.x + (int) Math.round((position.longitude - map.target.longitude) / degrees),
                centre.y - (int) Math.round((position.latitude - map.target.latitude) / degrees));
    }
}
