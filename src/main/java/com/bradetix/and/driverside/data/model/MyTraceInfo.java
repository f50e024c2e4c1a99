/*
 * Draws one route on a Baidu map: a polyline from a list of points and one marker each for the
 * start, current and end positions. Each update method first removes the overlay that it added on
 * its previous call, then adds a new one. As a result, this object leaves at most one of each on
 * the map. The map and context come in through the constructor, and the last overlays added are
 * the only state kept, so the methods can be called in any order.
 */
package com.bradetix.and.driverside.data.model;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bradetix.and.driverside.R;

import java.util.List;

/**
 * 我的路径信息
 */

public class MyTraceInfo {

    private BaiduMap mBaiduMap;
    private Context mContext;
    private Polyline mVirtureRoad;
    /**
     * One options object is built once and reused for every call, so each call replaces its
     * points, width and color rather than adding to them.
     */
    PolylineOptions polylineOptions;
    private Overlay mStartMarker;
    private Overlay mCurrentMarker;
    private Overlay mEndMarker;

    public MyTraceInfo(Context context,BaiduMap baiduMap){
        mBaiduMap = baiduMap;
        mContext = context;
        polylineOptions = new PolylineOptions();
    }

    public void updatePolyline(List<LatLng> polylineList){
        if (polylineList == null) {
            return;
        }
        // The old line is removed before the size check. A list of 2 or fewer points therefore
        // clears the route and draws nothing in its place, while a null list returns early and
        // leaves the old line on the map.
        if (mVirtureRoad != null) {
            mVirtureRoad.remove();
            mVirtureRoad = null;
        }
        int color = mContext.getResources().getColor(R.color.colorPrimary);
        // A line is drawn only when there are at least 3 points, for example 3 points draw a line
        // but 2 points leave none.
        if (polylineList.size() > 2) {
            polylineOptions.points(polylineList)
                    .width(10).color(color);
            mVirtureRoad = (Polyline) mBaiduMap.addOverlay(polylineOptions);
        }
    }
    /**
     * 更新marker
     */
    public void updateStartMarker(LatLng startPoint) {
        // Removing the previous marker first keeps a single start marker on the map, however many
        // times this is called.
        if (mStartMarker != null) {
            mStartMarker.remove();
            mStartMarker = null;
        }
        BitmapDescriptor mStartMarkers  = BitmapDescriptorFactory.fromResource(R.mipmap.s_s);
        OverlayOptions ooA =
                new MarkerOptions().position(startPoint)
                        .icon(mStartMarkers);
        mStartMarker = mBaiduMap.addOverlay(ooA);
    }

    /**
     * 更新marker
     */
    public void updateCurrentMarker(LatLng point) {
        if (mCurrentMarker != null) {
            mCurrentMarker.remove();
            mCurrentMarker = null;
        }
        BitmapDescriptor movingMarker =  BitmapDescriptorFactory.fromResource(R.mipmap.s_c);
        OverlayOptions ooA =
                new MarkerOptions().position(point).anchor(0.5f,0.5f)
                        .icon(movingMarker);
        mCurrentMarker = mBaiduMap.addOverlay(ooA);
    }

    /**
     * 更新marker
     */
    public void updateEndMarker(LatLng endPoint) {
        if (mEndMarker != null) {
            mEndMarker.remove();
            mEndMarker = null;
        }
        BitmapDescriptor endMarkers  = BitmapDescriptorFactory.fromResource(R.mipmap.s_e);
        OverlayOptions ooA =
                new MarkerOptions().position(endPoint)
                        .icon(endMarkers);
        mEndMarker = mBaiduMap.addOverlay(ooA);
    }
}
