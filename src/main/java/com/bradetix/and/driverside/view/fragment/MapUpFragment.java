/*
 * Shows a Baidu map with a centre pin and a recenter button, tracks the device location,
 * reverse-geocodes wherever the pin comes to rest and draws a driving route between two set
 * points. onCreateView binds the views and runs initView, which sets up the map, location client,
 * geocoder and route search; onViewCreated then applies the stored pin visibility and, if
 * requested, periodic location updates. Map drag events animate the pin, and when a drag ends a
 * reverse geocode runs whose nearby POIs are pushed to the PinActivationListener. Setting both
 * start and end points clears the map and starts a driving search, whose first route is drawn when
 * the result arrives. onDestroyView releases the SDK objects and unbinds the views.
 */
package com.bradetix.and.driverside.view.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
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
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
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
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.util.AnimUtil;
import com.bradetix.and.driverside.util.HSSDrivingRouteOverlay;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;

/**
 * Map status changes, location-button clicks, location fixes, geocoding results and route results
 * are all delivered to this fragment; the empty overrides are callbacks it takes no action on.
 */
public class MapUpFragment extends Fragment implements BaiduMap.OnMapStatusChangeListener, View.OnClickListener, BDLocationListener, OnGetGeoCoderResultListener, OnGetRoutePlanResultListener {
    String TAG = getClass().getSimpleName();
    @BindView(R.id.bmapView)
    MapView mapView;
    @BindView(R.id.iv_pin)
    ImageView iv_pin;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    boolean endmarkclickable = true;
    Unbinder unbinder;
    BaiduMap baiduMap;
    Overlay markerOverlay;
    LocationClient mLocationClient;

    /**
     * Gates startRoutePlan; while false, setting start or end points stores them but draws
     * nothing.
     */
    public void setAbleroutePlane(boolean ableroutePlane) {
        this.ableroutePlane = ableroutePlane;
    }

    RoutePlanSearch mRoutePlanSearch;
    /**
     * Both ends must be non-null before a driving search runs; see startRoutePlan.
     */
    LatLng startLatlng = null;
    LatLng endLatlng = null;

    /**
     * POIs from the latest successful reverse geocode; this one list instance is cleared and
     * refilled, and it is what the listener and getPois callers receive.
     */
    ArrayList<PoiInfo> pois = new ArrayList<>();

    /**
     * Targets are attached to iv_pin in initView, after binding, because the view does not exist
     * yet when fields are initialised.
     */
    ObjectAnimator upAnimator = AnimUtil.getTransUpYAnim();
    ObjectAnimator downAnimator = AnimUtil.getTranDownYAnim();
    GeoCoder geoCoder;
    PinActivationListener pinActivonListener;
    /**
     * Last accepted location fix, used by recoveryCamera; stays null until the first GPS or
     * network fix arrives.
     */
    LatLng currentLatlng = null;
    /**
     * Read only in onViewCreated, so it must be set before the view is created to switch on
     * periodic updates.
     */
    boolean activeSelfLocation;

    public void setActiveSelfLocation(boolean activeSelfLocation) {
        this.activeSelfLocation = activeSelfLocation;
    }

    /**
     * Applied to iv_pin in onViewCreated; calling setPinVisibility after that point changes only
     * this stored value.
     */
    int pinVisible = View.VISIBLE;

    public MapUpFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_fragment, null);
        // Binding must come before initView, which uses mapView, iv_pin and iv_location.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void setMarkClickable(boolean endmarkclickable) {
        this.endmarkclickable = endmarkclickable;
    }

    /**
     * 设置该按钮的位置且不需要父控件为relative
     */
    public void resetLocationBtMargin(int r, int b) {
        // Replaces the button's params: the MATCH_PARENT and WRAP_CONTENT sizes are overridden
        // below to a fixed 100 by 100, anchored to the bottom end corner, so (20, 40) places it 20
        // from the right edge and 40 from the bottom.
        AutoFrameLayout.LayoutParams layoutParams = new AutoFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, r, b);
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layoutParams.width = 100;
        layoutParams.height = 100;
        iv_location.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iv_pin.setVisibility(pinVisible);
        // Only changes the options of the client that initLocation already started; start is not
        // called again.
        if (activeSelfLocation) {
            resetLocationOption();
        }
    }

    public void setPinVisibility(int visibility) {
        pinVisible = visibility;
    }

    /**
     * Reads the live view instead of pinVisible, so it needs the bound view and reflects only what
     * has been applied.
     */
    public int getPinVisable() {
        return iv_pin.getVisibility();
    }

    void initView() {
        setUpMap();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        upAnimator.setTarget(iv_pin);
        downAnimator.setTarget(iv_pin);
        iv_location.setOnClickListener(this);
        // After half a second, reverse-geocodes the globally stored last location so the listener
        // gets initial POIs; the geoCoder null check skips the lookup if onDestroyView has already
        // released it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BDLocation bdLocation = App.getInstance().getGloPosinfo().bdLocation;
                if (bdLocation != null) {
                    LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    if (geoCoder != null)
                        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                }
            }
        }, 500);
    }

    public void hide() {
        // Adding to the back stack lets a back press undo the hide.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.hide(this);
        fragmentTransaction.commit();
    }

    public void setPinActionListener(PinActivationListener pinActivonListener) {
        this.pinActivonListener = pinActivonListener;
    }

    void setUpMap() {
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();
        baiduMap.getUiSettings().setCompassEnabled(false);
        baiduMap.getUiSettings().setZoomGesturesEnabled(true);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setViewPadding(35, 0, 20, 50);
        baiduMap.setOnMapStatusChangeListener(this);//设置地图移动监听
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
        baiduMap.setMyLocationConfigeration(myLocationConfiguration);
        // The client is created here, and initLocation sets its options and starts it; each fix
        // arrives in onReceiveLocation.
        mLocationClient = new LocationClient(App.getInstance());
        mLocationClient.registerLocationListener(this);

        // Route search results come back through onGetDrivingRouteResult.
        mRoutePlanSearch = RoutePlanSearch.newInstance();
        mRoutePlanSearch.setOnGetRoutePlanResultListener(this);
        initLocation();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix; resetLocationOption later switches to a 5000 ms
        // span.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);//可选,
        // 设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    public void resetLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // 5000 ms between fixes, each delivered to onReceiveLocation, which recenters the camera
        // every time.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);//可选,
        // 设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // While the pin is hidden, drags trigger no animation and no listener call.
        if (iv_pin.getVisibility() != View.VISIBLE)
            return;
        // getActivity() must be non-null here, so the fragment must still be attached when the map
        // reports a drag.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pinActivonListener != null)
                    pinActivonListener.onPinMoveStart();
                // Skipping while the animator runs keeps rapid drag starts from restarting the
                // animation partway through.
                if (downAnimator.isRunning())
                    return;
                downAnimator.start();
            }
        });
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Pairs with onMapStatusChangeStart: a drag start plays downAnimator and a drag end plays
     * upAnimator.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (iv_pin.getVisibility() != View.VISIBLE)
            return;
        // The map centre at rest is the pin's position, and its POIs arrive later in
        // onGetReverseGeoCodeResult; without a network the pin still animates, but no lookup is
        // sent.
        if (JUtils.isNetWorkAvilable())
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (upAnimator.isRunning())
                    return;
                upAnimator.start();
            }
        });
    }

    /**
     * Each call overwrites markerOverlay with the newest marker; earlier markers stay on the map
     * until baiduMap.clear(), for example from startRoutePlan.
     */
    public void addMarker(LatLng latLng) {
        BitmapDescriptor point = BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(point);
        markerOverlay = baiduMap.addOverlay(markerOptions);
    }

    /**
     * Same as the overload above, but the icon comes from a caller-supplied drawable resource id.
     */
    public void addMarker(LatLng latLng, int ico) {
        BitmapDescriptor point = BitmapDescriptorFactory.fromResource(ico);
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(point);
        markerOverlay = baiduMap.addOverlay(markerOptions);
    }

    boolean ableroutePlane = true;

    void startRoutePlan() {
        // clear() removes every overlay, including markers from addMarker and any earlier route,
        // before the new search; the route appears only when onGetDrivingRouteResult succeeds.
        if (startLatlng != null && endLatlng != null && ableroutePlane) {
            baiduMap.clear();
            mRoutePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(PlanNode.withLocation(startLatlng))
                    .to(PlanNode.withLocation(endLatlng)));
        }

    }

    /**
     * Returns the live list, which later reverse-geocode results clear and refill.
     */
    public ArrayList<PoiInfo> getPois() {
        return pois;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_location) {
            recoveryCamera();
        }
    }

    public void recoveryCamera() {
        // Does nothing until the first accepted fix has set currentLatlng.
        if (currentLatlng != null)
            moveCameraTo(currentLatlng);
    }

    /**
     * Used for the delayed geocode posted in initView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


        }
    };

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A failed fix (no GPS or network result) carries no position.
        if (bdLocation.getLocType() != BDLocation.TypeGpsLocation && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation)
            return;
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        MyLocationData myLocationData = new MyLocationData.Builder()
                .accuracy(1)
                .direction(bdLocation.getDirection())
                .latitude(latLng.latitude)
                .longitude(latLng.longitude)
                .build();
        baiduMap.setMyLocationData(myLocationData);
        // Every accepted fix recenters the camera, and that camera move also fires the map status
        // callbacks, so a visible pin animates and its new position is reverse-geocoded.
        moveCameraTo(latLng);
        currentLatlng = latLng;
        poiToPoiInfo(bdLocation);
    }

    void poiToPoiInfo(BDLocation bdLocation) {
        // Builds a fresh one-entry list holding only the name of the fix's first POI, separate
        // from the pois field, and passes it to the listener; when the fix has no POIs, nothing is
        // sent.
        ArrayList<PoiInfo> pois = new ArrayList<>();
        if (bdLocation != null && bdLocation.getPoiList() != null && bdLocation.getPoiList().size() > 0) {
            Poi poi = bdLocation.getPoiList().get(0);
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.name = poi.getName();
            pois.add(poiInfo);
            if (pinActivonListener != null) {
                pinActivonListener.onPinMoved(pois);
            }
        }
    }

    public void moveCameraTo(LatLng latLng) {
        // Zoom is always set to 20, replacing whatever zoom level the user had.
        MapStatus mapStatus = new MapStatus.Builder().target(latLng)
                .zoom(20f)
                .build();
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.animateMapStatus(u);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }


    @Override
    public void onPause() {
        super.onPause();
        // The MapView's pause and resume are driven from the fragment's own lifecycle.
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
        // SDK objects are released before unbinding; unbind then nulls the view fields again, and
        // a second unbind would throw.
        onMapDestory();
        unbinder.unbind();
    }

    void onMapDestory() {
        // After this the SDK fields are null, which is the case the delayed geocode in initView
        // checks for.
        mapView.onDestroy();
        baiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(this);
        geoCoder.destroy();
        mRoutePlanSearch.destroy();
        geoCoder = null;
        baiduMap = null;
        mapView = null;
        mLocationClient = null;
        mRoutePlanSearch = null;
    }

    /**
     * Setting either end re-runs startRoutePlan, so the route is drawn once both ends are known
     * and redrawn whenever either one changes.
     */
    public void locat_startPoint(LatLng latLng) {
        startLatlng = latLng;
        startRoutePlan();
    }

    public void locat_endPoint(LatLng latLng) {
        endLatlng = latLng;
        startRoutePlan();
    }

    public LatLng getStartLatlng() {
        return startLatlng;
    }

    public LatLng getEndLatlng() {
        return endLatlng;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Failed or empty lookups keep the previous pois and notify no one.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
            pois.clear();
            pois.addAll(reverseGeoCodeResult.getPoiList());
            if (pinActivonListener != null)
                pinActivonListener.onPinMoved(pois);
        }
    }

    /***********************************************************
     * 接口
     ***********************************************************/
    public interface PinActivationListener {
        /**
         * Called when a drag starts while the pin is visible.
         */
        void onPinMoveStart();

        /**
         * Receives either the shared pois list after a reverse geocode or a one-entry list built
         * from a location fix.
         */
        void onPinMoved(ArrayList<PoiInfo> pois);
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first returned route line is drawn; an empty result leaves the map as
            // startRoutePlan cleared it.
            if (drivingRouteResult.getRouteLines().size() >= 1) {
                //得到路径规划路线
                DrivingRouteLine drivingRouteLine = drivingRouteResult.getRouteLines().get(0);
                //定制路径规划路线样式
                HSSDrivingRouteOverlay drivingRouteOverlay = new HSSDrivingRouteOverlay(baiduMap, getActivity());
                drivingRouteOverlay.getTerminalMarker();
                //设置路径规划路线参数
                drivingRouteOverlay.setData(drivingRouteLine);
                //显示到地图上
                drivingRouteOverlay.addToMap();
                //路径规划路线移动到可视区域中
                drivingRouteOverlay.zoomToSpan();
            } else {
                return;
            }
        }
    }

    /**
     * The remaining route callbacks stay empty because only driving searches are issued here.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}
