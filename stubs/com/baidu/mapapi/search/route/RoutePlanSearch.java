// Stand-in for Baidu Map SDK's RoutePlanSearch: a driving route is the straight line between the nodes (haversine metres, at 30 km/h).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.PlacesData;
import com.baidu.mapapi.search.core.RouteNode;

/**
 * The route is a straight line, not a road route as the SDK gives. Its metres come from
 * PlacesData.distance and its duration assumes 30 km/h, so 1000 m takes 120 s.
 */
public class RoutePlanSearch {
    private static final double METRES_PER_SECOND = 30 / 3.6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option.from == null || option.to == null || option.from.location == null || option.to.location == null) {
            return false;
        }
        double metres = PlacesData.distance(option.from.location.latitude, option.from.location.longitude,
                option.to.location.latitude, option.to.location.longitude);
        final DrivingRouteResult result = new DrivingRouteResult();
        result.routeLines.add(new DrivingRouteLine(RouteNode.location(option.from.location),
                RouteNode.location(option.to.location), (int) Math.round(metres), (int) Math.round(metres / METRES_PER_SECOND)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
