// Stand-in for Baidu Map SDK's MyLocationConfiguration (how the "my location" point is shown and followed).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public final LocationMode locationMode;

    /**
     * enableDirection and customMarker are dropped in this stub, while the SDK keeps both.
     */
    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
    }
}
