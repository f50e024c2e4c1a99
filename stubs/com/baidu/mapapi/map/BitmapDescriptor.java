// Stand-in for Baidu Map SDK's BitmapDescriptor (an icon for a marker; keeps the drawable resource id).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
