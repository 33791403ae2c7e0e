// Stand-in for the Baidu Map SDK's TransitRouteLine: with no timetables here, a transit route is one walking step, timed at 5 km/h.
package com.baidu.mapapi.search.route;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    TransitRouteLine(PlanNode from, PlanNode to) {
        super(new TransitStep(), from, to, "步行", 5);
    }

    public static class TransitStep extends RouteStep {
        TransitStep() {
        }

        /** Walking steps ride nothing. */
        public VehicleInfo getVehicleInfo() {
            return null;
        }

        public TransitRouteStepType getStepType() {
            return TransitRouteStepType.WAKLING;
        }

        public enum TransitRouteStepType {
            BUSLINE, SUBWAY, WAKLING
        }
    }
}
