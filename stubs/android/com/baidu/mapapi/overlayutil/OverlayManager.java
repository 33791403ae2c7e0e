// Stand-in for the Baidu map demo's OverlayManager: puts a route's markers on the map, takes them off, and fits the map to them.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.RouteStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private final List<Marker> markers = new ArrayList<>();
    private List<? extends RouteStep> steps = Collections.emptyList();

    OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    void setSteps(List<? extends RouteStep> steps) {
        this.steps = steps;
    }

    /** A marker at each step's entrance and one at the last step's exit. */
    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        for (RouteStep step : steps) {
            points.add(step.getEntrace().getLocation());
        }
        if (!steps.isEmpty()) {
            points.add(steps.get(steps.size() - 1).getExit().getLocation());
        }
        return points;
    }

    public void addToMap() {
        removeFromMap();
        for (LatLng point : points()) {
            markers.add(baiduMap.addOverlay(new MarkerOptions().position(point)));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        List<LatLng> points = points();
        if (!points.isEmpty()) {
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            for (LatLng point : points) {
                bounds.include(point);
            }
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds.build()));
        }
    }

    /** Taps on the route's own markers are taken here and go no further. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return markers.contains(marker);
    }
}
