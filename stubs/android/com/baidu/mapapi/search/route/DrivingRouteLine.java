// Stand-in for the Baidu Map SDK's DrivingRouteLine: a driving route, timed at 40 km/h.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    DrivingRouteLine(PlanNode from, PlanNode to) {
        super(new DrivingStep(), from, to, "驾车", 40);
    }

    public static class DrivingStep extends RouteStep {
        DrivingStep() {
        }
    }
}
