// Stand-in for the Baidu Map SDK's WalkingRouteLine: a walking route, timed at 5 km/h.
package com.baidu.mapapi.search.route;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

    WalkingRouteLine(PlanNode from, PlanNode to) {
        super(new WalkingStep(), from, to, "步行", 5);
    }

    public static class WalkingStep extends RouteStep {
        WalkingStep() {
        }
    }
}
