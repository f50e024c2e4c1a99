package com.bradetix.and.driverside.util;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.bradetix.and.driverside.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on a BaiduMap: the route as a polyline, with the start and end icons
 * (the same ones the trace map uses), and moves the map so the whole route is in view.
 */
public class HSSDrivingRouteOverlay {

    private final BaiduMap baiduMap;
    private final Context context;
    private DrivingRouteLine routeLine;

    public HSSDrivingRouteOverlay(BaiduMap baiduMap, Context context) {
        this.baiduMap = baiduMap;
        this.context = context;
    }

    private BitmapDescriptor getStartMarker() {
        // A new descriptor is made on each call.
        return BitmapDescriptorFactory.fromResource(R.mipmap.s_s);
    }

    /** Icon of the end point of the route. */
    public BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.s_e);
    }

    /**
     * Must be called before addToMap or zoomToSpan, which both read routeLine.
     */
    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /** Points of the route in order: the start, every step's way points, the end. */
    private List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        // The start and end are added separately from the steps' way points, so the line always
        // reaches both markers.
        points.add(routeLine.getStarting().getLocation());
        for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        points.add(routeLine.getTerminal().getLocation());
        return points;
    }

    public void addToMap() {
        baiduMap.addOverlay(new PolylineOptions().points(routePoints())
                .width(10).color(Color.parseColor("#3A8CFF")));
        baiduMap.addOverlay(new MarkerOptions()
                .position(routeLine.getStarting().getLocation()).icon(getStartMarker()));
        baiduMap.addOverlay(new MarkerOptions()
                .position(routeLine.getTerminal().getLocation()).icon(getTerminalMarker()));
    }

    /**
     * Centres the map on the route's bounding box and picks the closest zoom at which the box
     * fits the screen with a margin. A Baidu zoom level z shows 2^(18-z) Mercator metres per
     * pixel.
     */
    public void zoomToSpan() {
        // Each bound starts at the opposite extreme, so the first point sets all four.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : routePoints()) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        LatLng center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        // Metres per degree of longitude at the Mercator equator: 6378137·π/180 ≈ 111319.5.
        double metresPerDegree = 6378137 * Math.PI / 180;
        double spanX = (maxLng - minLng) * metresPerDegree;
        // Mercator y is not linear in latitude, so the north–south span uses projected values.
        double spanY = Math.abs(mercatorY(maxLat) - mercatorY(minLat));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 20% margin so the end icons are not cut off at the screen edges
        double metresPerPixel = 1.2 * Math.max(spanX / dm.widthPixels, spanY / dm.heightPixels);
        // A single-point route has span 0, which would give log(0); it zooms in fully instead.
        float zoom = 21;
        if (metresPerPixel > 0) {
            // Clamped to 3..21. The zoom is left fractional, so the fit is not rounded to a whole
            // level.
            zoom = (float) Math.max(3, Math.min(21, 18 - Math.log(metresPerPixel) / Math.log(2)));
        }
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(center).zoom(zoom).build()));
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        // Spherical Mercator y for Earth radius 6378137 m; it grows without bound towards ±90°.
        return 6378137 * Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }
}
