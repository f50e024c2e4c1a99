/*
 * Shows the trip on a Baidu map: it follows the device position, draws the queried history track
 * and warns when the trace client still has cached, unsent track points. onCreateView builds the
 * map and MyTraceInfo, then starts a main-thread Handler loop whose handleMessage polls
 * queryCacheTrack about once a second and shows or hides the alert. Location fixes arrive in
 * onReceiveLocation every 5 seconds and recenter the camera. queryHistoryTrack sends a processed
 * track request whose callback hands the polyline and markers to myTraceInfo. It draws only
 * between onResume and onPause, and onDestroy stops the location client, the polling loop and the
 * map.
 */
package com.bradetix.and.driverside.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.CacheTrackInfo;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.QueryCacheTrackRequest;
import com.baidu.trace.api.track.QueryCacheTrackResponse;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.Point;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.bradetix.and.driverside.data.model.MyTraceInfo;
import com.bradetix.and.driverside.util.BaiduCommonUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：行程中地图
 */

public class InDriveMapFragment extends Fragment implements BDLocationListener ,Handler.Callback {

    private View view ;//视图

    /**
     * Owns the map's lifecycle; onPause, onResume and onDestroy forward to it.
     */
    private TextureMapView mapView;

    /**
     * Created and started in setUpMap, then stopped and released in onDestroy.
     */
    private LocationClient mLocationClient;

    public BaiduMap baiduMap ;

    /**
     * Set through fillparams; onViewCreated reads its end coordinates, so it must be set before
     * the view is created for the end marker to appear.
     */
    SelectBean . ReturnBodyBean selectBean ;

    /**
     * Cached-track alert, shown and hidden by the handleMessage polling loop.
     */
    AutoRelativeLayout al_alert_dialog ;

    ImageView iv_close_dialog ;

    MyTraceInfo myTraceInfo ;

    App trackApp ;

    LBSTraceClient mClient ;

    /**
     * True only between onResume and onPause; queryHistoryTrack does nothing while it is false.
     */
    private boolean ableDrawline ;

    /**
     * Message code for the cache-polling loop; each handled message posts the next one.
     */
    private final int  REQUEST_TRACE_CACHE = 0x01 ;

    Handler handler = null ;

    /**
     * Built once in onCreateView and reused on every poll, so the entity name is the one current
     * at creation.
     */
    QueryCacheTrackRequest queryCacheTrackRequest ;

    /**
     * Set when the user closes the alert, and it keeps the alert hidden while cached points
     * remain; cleared again once the cache count drops to zero.
     */
    boolean guijidian = false ;


    private String TAG = InDriveMapFragment.class.getSimpleName() ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // The map view is used at once by setUpMap, so the layout must be inflated and the views
         // looked up first.
         view = inflater.inflate ( R.layout.indrive_mapfragment , container , false ) ;
        mapView = (TextureMapView) view.findViewById(R.id.mapView);
        al_alert_dialog = (AutoRelativeLayout) view.findViewById(R.id.al_alert_dialog);
        iv_close_dialog = (ImageView) view.findViewById(R.id.iv_close_dialog);
         baiduMap = mapView.getMap();
        // Runs on the main looper so handleMessage can touch al_alert_dialog directly.
        handler = new Handler ( Looper.getMainLooper (), this ) ;
        setUpMap() ;

        // Created after setUpMap and before onViewCreated, which relies on it being non-null.
        myTraceInfo = new MyTraceInfo ( App.getInstance () , baiduMap ) ;
         trackApp = App.getInstance() ;
         mClient = trackApp.mClient ;
        queryCacheTrackRequest = new QueryCacheTrackRequest ( 0 , App . serviceId ,trackApp.mTrace.getEntityName ()) ;
        // The first poll runs after 300 ms; later polls are scheduled by handleMessage itself.
        handler.sendEmptyMessageDelayed (REQUEST_TRACE_CACHE , 300 ) ;

        iv_close_dialog.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Records the dismissal so the next poll with a positive total does not show the
                // alert again.
                guijidian = true ;
                al_alert_dialog.setVisibility(View.INVISIBLE);
            }
        });
        return view ;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

        Log.e(TAG, "onPause:" );
        // Blocks queryHistoryTrack from drawing while the fragment is not in the foreground.
        ableDrawline = false ;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        ableDrawline = true ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy ();
        mapView = null ;
        // Removing pending messages ends the polling loop, because handleMessage is what schedules
        // the next poll.
        handler.removeCallbacksAndMessages ( null) ;
        handler = null ;
        // Stops the 5-second fixes and detaches this listener so onReceiveLocation is not called
        // after destruction.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient = null;
        baiduMap.clear();
    }

    /**
     * Turns off the zoom and scale controls, the compass and overlooking gestures, turns on the
     * my-location layer in FOLLOWING mode, then registers this fragment as listener and starts
     * periodic location.
     */
    void setUpMap() {

        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();
        baiduMap.getUiSettings().setCompassEnabled(false);
        baiduMap.getUiSettings().setZoomGesturesEnabled(true);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.setMyLocationEnabled ( true ) ;
        // Padding shifts the usable map area, which also shifts where moveCameraTo's target lands
        // on screen.
        baiduMap.setViewPadding(35, 0, 20, 50);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
        mLocationClient = new LocationClient(App.getInstance());
        mLocationClient.registerLocationListener(this);
        periodLocation();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without fillparams having been called there is no destination, so no end marker is
        // placed.
        if(selectBean == null) return ;

        if(!TextUtils. isEmpty(selectBean . getEndLat()) && !TextUtils. isEmpty (selectBean .getEndLng())){
            // Double.valueOf throws NumberFormatException if either non-empty string is not
            // numeric.
            LatLng endPoint = new LatLng(Double.valueOf(selectBean.getEndLat()), Double.valueOf(selectBean.getEndLng()));
            myTraceInfo.updateEndMarker(endPoint);
        }
    }

    /***
     * 更新终点
     * @param latLng
     */
    public void updateEndMarker(LatLng latLng){
        // Guards calls made before onCreateView has created myTraceInfo.
        if(latLng == null || myTraceInfo == null) return ;
        myTraceInfo . updateEndMarker ( latLng ) ;
    }

    /***
     * 传入参数
     * @param selectBean
     */
    public void fillparams(SelectBean.ReturnBodyBean selectBean){
        this.selectBean = selectBean ;
    };


    /**
     * 周期定位初始化
    */

    public void periodLocation() {
        // Requests high-accuracy bd09ll fixes with GPS every 5000 ms, with address, description
        // and POI list, and no simulated GPS.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

   /**
    * Draws the track between two time values given as decimal strings; Long.valueOf throws on
    * anything non-numeric.
    */
   public void queryHistoryTrack(String start_time , String end_time ){

        // An empty start, a start of "0" or an empty end means there is no time range, so nothing
        // is queried.
        if(TextUtils. isEmpty(start_time) || start_time .equals("0") || TextUtils. isEmpty ( end_time)) return ;

        if(!ableDrawline) return ;
       HistoryTrackRequest historyTrackRequest = getHistoryTrackRequest();
       historyTrackRequest. setStartTime (  Long . valueOf(start_time) ) ;
       historyTrackRequest. setEndTime (  Long . valueOf(end_time) );
       App  . getInstance ().mClient . queryHistoryTrack ( historyTrackRequest, onTrackListener ) ;

    }

    /**
     * Shared callback for queryHistoryTrack: it always replaces the polyline, then places the
     * start marker, and puts the current marker at the response's end point only when a start
     * point exists.
     */
    OnTrackListener onTrackListener = new OnTrackListener() {
        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {
            super.onHistoryTrackCallback(response);
            Log.e(TAG, "onHistoryTrackCallback");
            List<TrackPoint> points = response.getTrackPoints () ;
            // TraslatToLatLng yields null for an empty response, and that null is what
            // updatePolyline receives.
            List<LatLng> latLngList = TraslatToLatLng ( points ) ;
            myTraceInfo . updatePolyline ( latLngList ) ;
            Point startPoint = response.getStartPoint();
            if (startPoint == null) {
                return;
            }
            LatLng startLatLng = new LatLng(startPoint.getLocation().latitude, startPoint.getLocation().getLongitude());
            myTraceInfo.updateStartMarker(startLatLng);
            Point endPoint = response.getEndPoint();
            if (endPoint == null) {
                return;
            }
            LatLng endLatLng = new LatLng(endPoint.getLocation().latitude, endPoint.getLocation().getLongitude());
            myTraceInfo.updateCurrentMarker(endLatLng);
        }
    } ;

    /**
     * Copies each TrackPoint's latitude and longitude into a LatLng in order; null or empty input
     * returns null rather than an empty list.
     */
    public List<LatLng> TraslatToLatLng (List<TrackPoint> points ) {
        if(points == null || points. size ()<= 0) return null ;
        List<LatLng> latLngList = new ArrayList<> () ;
        for(TrackPoint tp : points) {
            latLngList. add (new  LatLng ( tp.getLocation().latitude, tp.getLocation().longitude ) ) ;
        }
        return latLngList ;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes can arrive after onDestroy cleared the map state, and those are dropped here.
        if (baiduMap == null || location == null) {
            return;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // Skips a fix when BaiduCommonUtil.isEqualToZero is true for either coordinate, so the
        // marker and camera do not jump there.
        if (BaiduCommonUtil.isEqualToZero(lat) || BaiduCommonUtil.isEqualToZero(lng)) {
            return;
        }
        LatLng ll = new LatLng(lat, lng);
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(location.getDirection())
                .latitude(ll.latitude)
                .longitude(ll.longitude).build();
        baiduMap.setMyLocationData(locData);
        // Every accepted fix, every 5 seconds, animates the camera to that point at zoom 17.
        moveCameraTo(ll);//移动地图中心点
    }

    /**
     * Animates to the point at a fixed zoom of 17, which overrides any zoom the user set with
     * gestures.
     */
    public  void  moveCameraTo(LatLng newLatLng) {
        if(baiduMap == null || newLatLng  == null) return ;
        MapStatusUpdate mapStatusUpdate =
                MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .target(newLatLng)
                        .zoom(17f)
                        .build());
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * Builds a request for the current entity's processed track with driving supplement, driving
     * transport mode, denoising, map matching and vacuating. Only page 1 of up to 5000 points is
     * requested.
     */
    public HistoryTrackRequest getHistoryTrackRequest() {
        HistoryTrackRequest request = new HistoryTrackRequest();
        request.setEntityName(App.getInstance().mTrace.getEntityName());
        request.setProcessed(true);
        request.setSupplementMode(SupplementMode.driving);
        request.setPageSize(5000);
        request.setPageIndex(1);
        request.setServiceId(App.serviceId);
        ProcessOption processOption = new ProcessOption();
        processOption.setTransportMode(TransportMode.driving);
        processOption.setNeedDenoise(true);
        processOption.setNeedMapMatch(true);
        processOption.setNeedVacuate(true) ;
        processOption . setRadiusThreshold( 55 );
        request.setProcessOption(processOption);
        return request;
    }


    @Override
    public boolean handleMessage(Message msg) {
        if(msg. what == REQUEST_TRACE_CACHE){
            // The next poll is scheduled before the query, so the loop keeps running even when a
            // callback never comes.
            handler.sendEmptyMessageDelayed ( REQUEST_TRACE_CACHE, 1000 ) ;
            mClient.queryCacheTrack(queryCacheTrackRequest, new OnTrackListener() {
                @Override
                public void onQueryCacheTrackCallback(QueryCacheTrackResponse response) {
                    super.onQueryCacheTrackCallback(response);
                    List<CacheTrackInfo> cacheTrackInfo = response.getResult() ;
                    // A failed or empty query has no entry to read, so the alert is left as it is.
                    if (cacheTrackInfo == null || cacheTrackInfo.isEmpty()) return ;
                    CacheTrackInfo cacheTrackInfo1 = cacheTrackInfo . get( 0 ) ;
                    int total= cacheTrackInfo1. getTotal () ;
                    Log. e ( "handleMessage" , total + "" ) ;
                    int visibility = al_alert_dialog.getVisibility();
                    // Example: total 3, alert hidden and not dismissed, so the alert is shown;
                    // after the close button sets guijidian, totals above zero leave it hidden.
                    if(total  > 0 && visibility != View.VISIBLE && !guijidian){
                        al_alert_dialog. setVisibility(View.VISIBLE);
                    }else{
                        // Example: total 0 with the alert visible or invisible hides it and clears
                        // guijidian, so the next nonzero total shows it again; a GONE alert is
                        // left untouched.
                        if(total  == 0 && (visibility == View.VISIBLE || visibility == View.INVISIBLE )){
                            guijidian = false ;
                            al_alert_dialog. setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        }
        // Returning true marks every message as handled by this callback.
        return true ;
    }


}
