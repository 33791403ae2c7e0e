// Stand-in for the Baidu Map SDK's TransitRoutePlanOption: where a transit route starts and ends, and in which city.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {

    PlanNode from, to;

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    /** The stand-in plans from the points alone, so the city changes nothing. */
    public TransitRoutePlanOption city(String city) {
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
