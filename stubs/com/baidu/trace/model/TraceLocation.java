// Stand-in for Baidu Trace SDK's TraceLocation (answer of a real-time location query).
package com.baidu.trace.model;

public class TraceLocation extends BaseResponse {
    private final double latitude;
    private final double longitude;

    public TraceLocation(int status, String message, double latitude, double longitude) {
        super(status, message);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
