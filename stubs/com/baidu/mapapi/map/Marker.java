// Stand-in for Baidu Map SDK's Marker overlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final LatLng position;
    final String title;
    final BitmapDescriptor icon;
    final float anchorX;
    final float anchorY;

    Marker(LatLng position, String title, BitmapDescriptor icon, float anchorX, float anchorY) {
        this.position = position;
        this.title = title;
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public String getTitle() {
        return title;
    }
}
