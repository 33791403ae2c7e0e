// Stand-in for the Baidu Map SDK's VehicleInfo: the bus or train of a transit step; the stand-in plans no such steps.
package com.baidu.mapapi.search.route;

public interface VehicleInfo {

    String getTitle();
}
