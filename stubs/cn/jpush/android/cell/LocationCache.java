// Stand-in for the JPush SDK's location cache: keeps the real LocationManager's last known fix.
package cn.jpush.android.cell;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationCache {
    private final LocationManager locationManager;
    private Location location;

    public LocationCache(Context ctx) {
        locationManager = (LocationManager) ctx.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** "latitude,longitude" of the kept fix, or null. */
    public String getLocation() {
        return location == null ? null : location.getLatitude() + "," + location.getLongitude();
    }

    public boolean isAvailable() {
        return locationManager != null;
    }

    public void refresh() {
        try {
            Location best = null;
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            location = best;
        } catch (SecurityException e) {
            location = null;
        }
    }

    /** Time of the kept fix in milliseconds since the epoch, 0 when there is none. */
    public long getTime() {
        return location == null ? 0L : location.getTime();
    }

    public void release() {
        location = null;
    }
}
