// Stand-in for the Baidu Map SDK's RouteStep: one leg of a route, from its entrance to its exit.
package com.baidu.mapapi.search.route;

public class RouteStep {

    RouteNode entrance, exit;
    int distance;
    String instructions;

    RouteStep() {
    }

    public RouteNode getEntrace() {
        return entrance;
    }

    public RouteNode getExit() {
        return exit;
    }

    public int getDistance() {
        return distance;
    }

    public String getInstructions() {
        return instructions;
    }
}
