/*
 * Shows a Baidu map that follows the device position and has a centre pin for picking a place.
 * Dragging the map drops the pin with an animation and tells the PinActivationListener a move
 * started. When the map settles, the pin lifts, the new centre is reverse-geocoded, and the
 * returned POI list is passed to onPinMoved. A LocationClient polls every 5 seconds, but only the
 * first GPS or network fix sets the location marker and centres the camera, and the location
 * button later returns to it. Views are bound before setUpMap and initView use them, the SDK
 * objects are released before unbinding, and driving route results are drawn as an overlay.
 */
package com.bradetix.and.driverside.view.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.model.MyTraceInfo;
import com.bradetix.and.driverside.util.AnimUtil;
import com.bradetix.and.driverside.util.HSSDrivingRouteOverlay;

import java.util.ArrayList;

public class MapViewFragment extends Fragment implements
        BaiduMap.OnMapStatusChangeListener,
        View.OnClickListener,
        BDLocationListener,
        OnGetGeoCoderResultListener,
        OnGetRoutePlanResultListener,
        Handler.Callback {

    @BindView(R.id.bmapView)
    TextureMapView mapView;
    /**
     * Taken from mapView in setUpMap and nulled in onMapDestory; every map call in between goes
     * through it.
     */
    BaiduMap baiduMap;
    @BindView(R.id.iv_pin)
    ImageView iv_pin;
    GeoCoder geoCoder;
    Unbinder unbinder;
    MyTraceInfo myTraceInfo;
    /**
     * Main-looper handler that only carries the delayed reverse geocode posted in initView.
     */
    Handler handler;
    /**
     * May stay null; every call site checks before notifying.
     */
    PinActivationListener pinActivonListener;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    String TAG = getClass().getSimpleName();
    /**
     * Holds the POIs of the last reverse geocode that returned a non-empty list; the same instance
     * is handed to onPinMoved each time and is cleared and refilled in place by the next result.
     */
    ArrayList<PoiInfo> pois = new ArrayList<>();
    /**
     * Both animators are bound to iv_pin in initView: the down animation runs when a drag starts
     * and the up animation when the map settles.
     */
    ObjectAnimator upAnimator = AnimUtil.getTransUpYAnim();
    ObjectAnimator downAnimator = AnimUtil.getTranDownYAnim();
    /**
     * Null until the first accepted location fix, so recoveryCamera does nothing before then.
     */
    LatLng currentLatlng = null;
    LocationClient mLocationClient;
    /**
     * Read only in onViewCreated, so setPinVisibility has to be called before the view is created
     * to take effect.
     */
    int pinVisible = View.VISIBLE;
    int span = 0;
    /**
     * Counts accepted fixes; together with span it gates onReceiveLocation.
     */
    int locaTime = 0;
    RoutePlanSearch mRoutePlanSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned root itself.
        View rootView = inflater.inflate(R.layout.map_fragment, null);
        // Must come before setUpMap and initView, which use mapView, iv_pin and iv_location.
        unbinder = ButterKnife.bind(this, rootView);
        // Created before initView, which posts to it.
        handler = new Handler(Looper.getMainLooper(), this);
        setUpMap();
        // Needs baiduMap, which setUpMap has just assigned.
        myTraceInfo = new MyTraceInfo(App.getInstance(), baiduMap);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies whatever setPinVisibility stored before the view existed, VISIBLE by default.
        iv_pin.setVisibility(pinVisible);
    }

    public void setPinVisibility(int visibility) {
        this.pinVisible = visibility;
    }

    void initView() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        upAnimator.setTarget(iv_pin);
        downAnimator.setTarget(iv_pin);
        iv_location.setOnClickListener(this);
        // After 200 ms, reverse-geocodes the last globally stored location so the listener gets a
        // first POI list before any drag; the result arrives in onGetReverseGeoCodeResult.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //用全局保存的最近位置做反地理编码
                BDLocation bdLocation = App.getInstance().getGloPosinfo().bdLocation;
                if (bdLocation != null) {
                    LatLng center = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    // onMapDestory nulls geoCoder, so this covers the view being destroyed within
                    // the 200 ms delay.
                    if (geoCoder != null) {
                        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
                    }
                }
            }
        }, 200);
    }

    public void setPinActionListener(PinActivationListener listener) {
        this.pinActivonListener = listener;
    }

    void setUpMap() {
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();
        baiduMap.getUiSettings().setCompassEnabled(false);
        baiduMap.getUiSettings().setZoomGesturesEnabled(true);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        // The location layer must be on for setMyLocationData in onReceiveLocation to show the
        // marker.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setViewPadding(35, 0, 20, 50);
        // Drag start and finish events drive the pin animations and the reverse geocoding.
        baiduMap.setOnMapStatusChangeListener(MapViewFragment.this);
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
        baiduMap.setMyLocationConfigeration(config);
        mLocationClient = new LocationClient(App.getInstance());
        mLocationClient.registerLocationListener(this);
        mRoutePlanSearch = RoutePlanSearch.newInstance();
        mRoutePlanSearch.setOnGetRoutePlanResultListener(this);
        // Location polling starts as soon as the map is configured, before onCreateView returns.
        periodLocation();
    }

    public void periodLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式，高精度，低功耗，仅设备
        // bd09ll is the coordinate system the Baidu map uses, so fixes become a LatLng without
        // conversion.
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // One request roughly every 5000 ms; each result arrives in onReceiveLocation.
        option.setScanSpan(5000);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(false);//设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    public interface PinActivationListener {
        void onPinMoved(ArrayList<PoiInfo> pois);

        void onPinMoveStart();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // Moves are reported only while the pin is shown; with the pin hidden, dragging triggers
        // no listener call or animation.
        if (iv_pin.getVisibility() == View.VISIBLE) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pinActivonListener != null) {
                        pinActivonListener.onPinMoveStart();
                    }
                    // Skips restarting while a drop is still animating, so rapid drags do not snap
                    // the pin back to its start.
                    if (downAnimator.isRunning()) {
                        return;
                    }
                    downAnimator.start();
                }
            });
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (iv_pin.getVisibility() != View.VISIBLE) {
            return;
        }
        // mapStatus.target is the map centre, where the pin sits, so the POIs returned describe
        // the spot under the pin.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (upAnimator.isRunning()) {
                    return;
                }
                upAnimator.start();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_location) {
            recoveryCamera();
        }
    }

    /**
     * Returns the camera to the first accepted fix at zoom 20; before any fix it does nothing.
     */
    public void recoveryCamera() {
        if (currentLatlng != null) {
            moveCameraTo(currentLatlng);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // span is never changed here and locaTime only grows, so only the first successful fix
        // (GPS or network) moves the camera and sets the location marker; later fixes are ignored.
        if (span == 0&& locaTime==0 && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
            Log.e("onReceiveLocation", "location");
            LatLng mapPosition = new LatLng(location.getLatitude(), location.getLongitude());
            // Accuracy is fixed at 1.0 instead of using the fix's own radius.
            MyLocationData locData = new MyLocationData.Builder().accuracy(1.0f).direction(location.getDirection())
                    .latitude(mapPosition.latitude).longitude(mapPosition.longitude).build();
            baiduMap.setMyLocationData(locData);
            moveCameraTo(mapPosition);
            currentLatlng=mapPosition;
            locaTime++;
        }
    }

    public void moveCameraTo(LatLng target) {
        // Every move also resets the zoom to 20 and animates instead of jumping.
        MapStatusUpdate ms = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).zoom(20).build());
        baiduMap.animateMapStatus(ms);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The TextureMapView has to follow the fragment's pause and resume so map rendering stops
        // and restarts with it.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind because it still calls into mapView and baiduMap; unbind then clears
        // the bound fields again.
        onMapDestory();
        unbinder.unbind();
    }

    public void onMapDestory() {
        mapView.onDestroy();
        baiduMap.setMyLocationEnabled(false);
        // Stopping before unregistering ensures no further location callback reaches this
        // fragment.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(this);
        geoCoder.destroy();
        mRoutePlanSearch.destroy();
        // Nulling geoCoder lets the delayed runnable from initView see that it is gone.
        geoCoder = null;
        baiduMap = null;
        mapView = null;
        myTraceInfo = null;
        handler = null;
        mLocationClient = null;
        mRoutePlanSearch = null;
        Log.e("onMapDestory", "onMapDestory");
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // An error or an empty POI list leaves the previous list untouched and sends no
            // onPinMoved.
            if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
                pois.clear();
                pois.addAll(reverseGeoCodeResult.getPoiList());
                if (pinActivonListener != null) {
                    pinActivonListener.onPinMoved(pois);
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {

        // Returning false leaves any message unhandled by this callback.
        return false;
    }
    /**
     * 以下为路径规划
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                if (drivingRouteResult.getRouteLines().size() >= 1) {
                    // Only the first route line of the result is drawn.
                    DrivingRouteLine line = drivingRouteResult.getRouteLines().get(0);
                    HSSDrivingRouteOverlay drivingRouteOverlay = new HSSDrivingRouteOverlay(baiduMap, getActivity());
                    drivingRouteOverlay.getTerminalMarker();
                    drivingRouteOverlay.setData(line);
                    drivingRouteOverlay.addToMap();
                    // Moves the camera so the whole drawn route fits on screen.
                    drivingRouteOverlay.zoomToSpan();
                }

            }
        }
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }
}
