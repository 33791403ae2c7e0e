// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change of centre, zoom, or both (to fit a box).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {

    private static final float MIN_ZOOM = 3, MAX_ZOOM = 21;

    private final LatLng target;
    private final LatLngBounds bounds;
    private final int zoomBy;

    MapStatusUpdate(LatLng target, LatLngBounds bounds, int zoomBy) {
        this.target = target;
        this.bounds = bounds;
        this.zoomBy = zoomBy;
    }

    void apply(BaiduMap map, int width, int height) {
        if (bounds != null) {
            LatLng ne = bounds.northeast, sw = bounds.southwest;
            map.target = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
            double span = Math.max(ne.latitude - sw.latitude, ne.longitude - sw.longitude);
            double size = Math.min(width, height) * 0.8;
            if (span > 0 && size > 0) {
                // the zoom at which the span fills most of the view's shorter side (see Projection)
                map.zoom = (float) (Math.log(360 * size / (256 * span)) / Math.log(2));
            }
        } else if (target != null) {
            map.target = target;
        }
        map.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, map.zoom + zoomBy));
    }
}
