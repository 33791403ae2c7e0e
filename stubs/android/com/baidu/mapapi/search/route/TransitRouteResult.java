// Stand-in for the Baidu Map SDK's TransitRouteResult: the transit routes found.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class TransitRouteResult extends SearchResult {

    private final List<TransitRouteLine> routeLines;

    TransitRouteResult(TransitRouteLine line) {
        routeLines = Collections.singletonList(line);
    }

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }
}
