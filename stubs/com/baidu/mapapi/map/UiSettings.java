// Stand-in for Baidu Map SDK's UiSettings (gesture and compass switches of the map).
package com.baidu.mapapi.map;

/**
 * Every switch in this stub is a no-op, unlike the SDK, whose switches change the map's gestures
 * and compass.
 */
public class UiSettings {
    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
