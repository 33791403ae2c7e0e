// Stand-in for the Baidu Map SDK's RouteLine: a planned route of one step straight from start to end, timed at the given speed.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {

    private final List<T> steps = new ArrayList<>();
    private final int distance, duration;

    RouteLine(T step, PlanNode from, PlanNode to, String mode, double kilometresPerHour) {
        distance = (int) Math.round(DistanceUtil.getDistance(from.location, to.location));
        duration = (int) Math.round(distance * 3.6 / kilometresPerHour);
        step.entrance = new RouteNode("起点", from.location);
        step.exit = new RouteNode("终点", to.location);
        step.distance = distance;
        step.instructions = "从起点" + mode + distance + "米到达终点";
        steps.add(step);
    }

    /** In metres. */
    public int getDistance() {
        return distance;
    }

    /** In seconds. */
    public int getDuration() {
        return duration;
    }

    public List<T> getAllStep() {
        return steps;
    }
}
