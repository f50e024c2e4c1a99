// Stand-in for Baidu Trace SDK's LBSTraceClient: while gathering it records the host's location (through the LocationClient
// stand-in) every gather interval, and answers track queries from the recorded points. Callbacks come on the main looper.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.PlacesData;
import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.CacheTrackInfo;
import com.baidu.trace.api.track.DistanceRequest;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.QueryCacheTrackRequest;
import com.baidu.trace.api.track.QueryCacheTrackResponse;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.TraceLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the SDK's client, which sends points to the tracking service, points live only in this
 * instance's in-memory tracks map, keyed by entity name. Queries see only what this client
 * gathered, and nothing outlives it.
 */
public class LBSTraceClient {
    private static final int SUCCESS = 0;
    private static final int NO_DATA = 3003;
    private static final int TRACE_ALREADY_STARTED = 10003;
    private static final int TRACE_NOT_STARTED = 11004;
    private static final int GATHER_TRACE_NOT_STARTED = 12002;
    private static final int GATHER_ALREADY_STARTED = 12003;
    private static final int GATHER_NOT_STARTED = 13003;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List<TrackPoint>> tracks = new HashMap<>();
    private int gatherInterval = 5;
    private Trace trace;
    private boolean traceStarted;
    private LocationClient gatherClient;

    public LBSTraceClient(Context context) {
        this.context = context;
    }

    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        if (gatherClient != null) {
            gatherClient.setLocOption(locationOption(gatherInterval * 1000));
        }
    }

    /**
     * No service is bound here. The bind callback reports success every time, just before the
     * start result.
     */
    public void startTrace(Trace trace, final OnTraceListener listener) {
        final int status = traceStarted ? TRACE_ALREADY_STARTED : SUCCESS;
        this.trace = trace;
        traceStarted = true;
        if (listener != null) handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBindServiceCallback(SUCCESS, "success");
                listener.onStartTraceCallback(status, status == SUCCESS ? "success" : "trace already started");
            }
        });
    }

    public void stopTrace(Trace trace, final OnTraceListener listener) {
        final int status = traceStarted ? SUCCESS : TRACE_NOT_STARTED;
        stopGathering();
        traceStarted = false;
        if (listener != null) handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTraceCallback(status, status == SUCCESS ? "success" : "trace not started");
            }
        });
    }

    public void startGather(final OnTraceListener listener) {
        final int status;
        if (!traceStarted) {
            status = GATHER_TRACE_NOT_STARTED;
        } else if (gatherClient != null) {
            status = GATHER_ALREADY_STARTED;
        } else {
            status = SUCCESS;
            gatherClient = new LocationClient(context);
            gatherClient.setLocOption(locationOption(gatherInterval * 1000));
            gatherClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (hasFix(location)) {
                        pointsOf(trace.getEntityName()).add(new TrackPoint(
                                new LatLng(location.getLatitude(), location.getLongitude()), System.currentTimeMillis() / 1000));
                    }
                }
            });
            gatherClient.start();
        }
        if (listener != null) handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartGatherCallback(status, status == SUCCESS ? "success"
                        : status == GATHER_ALREADY_STARTED ? "gather already started" : "trace not started");
            }
        });
    }

    public void stopGather(final OnTraceListener listener) {
        final int status = gatherClient != null ? SUCCESS : GATHER_NOT_STARTED;
        stopGathering();
        if (listener != null) handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopGatherCallback(status, status == SUCCESS ? "success" : "gather not started");
            }
        });
    }

    public void queryLatestPoint(LatestPointRequest request, final OnTrackListener listener) {
        List<TrackPoint> points = pointsOf(request.getEntityName());
        TrackPoint last = points.isEmpty() ? null : points.get(points.size() - 1);
        final LatestPointResponse response = last == null
                ? new LatestPointResponse(NO_DATA, "no point", null)
                : new LatestPointResponse(SUCCESS, "success", new LatestPoint(last.getLocation(), last.getLocTime()));
        if (listener != null) handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLatestPointCallback(response);
            }
        });
    }

    public void queryRealTimeLoc(LocRequest request, final OnEntityListener listener) {
        final LocationClient client = new LocationClient(context);
        client.setLocOption(locationOption(0));
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.stop();
                listener.onReceiveLocation(hasFix(location)
                        ? new TraceLocation(SUCCESS, "success", location.getLatitude(), location.getLongitude())
                        : new TraceLocation(NO_DATA, "no location", 0, 0));
            }
        });
        client.start();
    }

    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        List<TrackPoint> points = pointsBetween(request.getEntityName(), request.getStartTime(), request.getEndTime());
        int from = Math.max(0, (request.getPageIndex() - 1) * request.getPageSize());
        int to = Math.min(points.size(), from + request.getPageSize());
        final HistoryTrackResponse response = new HistoryTrackResponse(SUCCESS, "success",
                from < to ? new ArrayList<>(points.subList(from, to)) : new ArrayList<TrackPoint>());
        if (listener != null) handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackCallback(response);
            }
        });
    }

    public void queryDistance(DistanceRequest request, final OnTrackListener listener) {
        List<TrackPoint> points = pointsBetween(request.getEntityName(), request.getStartTime(), request.getEndTime());
        double metres = 0;
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1).getLocation();
            LatLng b = points.get(i).getLocation();
            metres += PlacesData.distance(a.latitude, a.longitude, b.latitude, b.longitude);
        }
        // The distance is the sum of straight segments between consecutive recorded points. No
        // road matching or filtering is applied, as the SDK can do.
        final DistanceResponse response = new DistanceResponse(SUCCESS, "success", metres);
        if (listener != null) handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDistanceCallback(response);
            }
        });
    }

    // Recorded points are stored at once, so nothing is ever waiting to be uploaded.
    public void queryCacheTrack(QueryCacheTrackRequest request, final OnTrackListener listener) {
        List<CacheTrackInfo> result = new ArrayList<>();
        result.add(new CacheTrackInfo(request.getEntityName(), 0));
        final QueryCacheTrackResponse response = new QueryCacheTrackResponse(SUCCESS, "success", result);
        if (listener != null) handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryCacheTrackCallback(response);
            }
        });
    }

    private void stopGathering() {
        if (gatherClient != null) {
            gatherClient.stop();
            gatherClient = null;
        }
    }

    private LocationClientOption locationOption(int scanSpan) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setScanSpan(scanSpan);
        return option;
    }

    private static boolean hasFix(BDLocation location) {
        return location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation;
    }

    private List<TrackPoint> pointsOf(String entityName) {
        List<TrackPoint> points = tracks.get(entityName);
        if (points == null) {
            points = new ArrayList<>();
            tracks.put(entityName, points);
        }
        return points;
    }

    private List<TrackPoint> pointsBetween(String entityName, long startTime, long endTime) {
        List<TrackPoint> found = new ArrayList<>();
        for (TrackPoint point : pointsOf(entityName)) {
            if (point.getLocTime() >= startTime && point.getLocTime() <= endTime) {
                found.add(point);
            }
        }
        return found;
    }
}
