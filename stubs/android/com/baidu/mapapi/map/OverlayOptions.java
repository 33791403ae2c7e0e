// Stand-in for the Baidu Map SDK's OverlayOptions: what BaiduMap.addOverlay takes; only markers exist here.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    OverlayOptions() {
    }
}
