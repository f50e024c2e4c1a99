/*
 * Shows the device's position and draws a recorded trip track on the map. queryHistoryTrack builds
 * a request with getHistoryTrackRequest and sends it through the app's trace client.
 * onTrackListener then converts the returned points with TraslatToLatLng and passes the line,
 * start point and end point to MyTraceInfo. fillparams stores an order so that onViewCreated can
 * place its end marker, and updateEndMarker moves that marker later. A location client polls every
 * 5000 ms, but only the first fix is kept, for recoveryCamera to return to.
 */
package com.bradetix.and.driverside.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.Point;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.bradetix.and.driverside.data.model.MyTraceInfo;

import java.util.ArrayList;
import java.util.List;

public class DriveOrdMapFragment extends Fragment implements BDLocationListener {

    private View view;
    private com.baidu.mapapi.map.TextureMapView mapView;
    private com.baidu.mapapi.map.BaiduMap baiduMap;
    private LocationClient mLocationClient;
    int span = 0;
    int locaTime = 0;
    /**
     * Holds only the first fix; later fixes leave it unchanged once locaTime is 1.
     */
    LatLng currentLatlng = null;
    private ArrayList<Overlay> overlays = new ArrayList<Overlay>();
    private RoutePlanSearch mRoutePlanSearch;

    /**
     * Set by fillparams, and it must be set before the view is created if onViewCreated is to
     * place the end marker.
     */
    SelectBean.ReturnBodyBean selectBean;

    MyTraceInfo myTraceInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.indrive_mapfragmentdrive, container, false);
        mapView = (TextureMapView) view.findViewById(R.id.mapView);
        setUpMap();
        // Marker() only installs the click toast; it must follow setUpMap, which assigns baiduMap.
        Marker();
        // Built last, on the map that setUpMap produced; onTrackListener and updateEndMarker skip
        // their work while it is null.
        myTraceInfo = new MyTraceInfo(App.getInstance(),baiduMap);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mapView = null;
        // Nulling myTraceInfo makes a track response that arrives after destruction skip the
        // drawing instead of touching the destroyed map.
        myTraceInfo = null;
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient = null;
    }

    void setUpMap() {
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();
        baiduMap.getUiSettings().setCompassEnabled(false);
        baiduMap.getUiSettings().setZoomGesturesEnabled(true);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setViewPadding(35,0,20,50);

        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING,
                true,
                null));
        mLocationClient = new LocationClient(App.getInstance());
        mLocationClient.registerLocationListener(this);
        mRoutePlanSearch = RoutePlanSearch.newInstance();
        periodLocation();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (selectBean == null){return;}
        if(!TextUtils.isEmpty(selectBean.getEndLat())&& !TextUtils.isEmpty(selectBean.getEndLng())){
            // Double.valueOf throws NumberFormatException if either coordinate is non-numeric;
            // empty strings are filtered out above.
            LatLng latLng = new LatLng(Double.valueOf(selectBean.getEndLat()),Double.valueOf(selectBean.getEndLng()));
            myTraceInfo.updateEndMarker(latLng);
        }
    }

    /**
     * 更新终点标记
     */
    public void updateEndMarker(LatLng latLng){
        // A null point, or a call before onCreateView or after onDestroy, is ignored.
        if (latLng == null || myTraceInfo==null){return;}
            myTraceInfo.updateEndMarker(latLng);
    }

    /**
     * 添加需要的返回订单对象
     */
    public void fillparams(SelectBean.ReturnBodyBean selectBean) {
        // Only stores the order; nothing is drawn until onViewCreated reads it, so a call made
        // after the view exists does not change the map.
        this.selectBean = selectBean;
    }

    /**
     * 设置定位为false，定时获取
     */
    public void periodLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(5000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(false);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        // Options must be set before start; the 5000 ms interval drives onReceiveLocation.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 初始化历史轨迹数据的回调
     */
    OnTrackListener onTrackListener = new OnTrackListener() {
        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
            super.onHistoryTrackCallback(historyTrackResponse);
            // These are the points of page 1, at most the 5000 set as the page size in
            // getHistoryTrackRequest.
            List<TrackPoint> lsPts = historyTrackResponse.getTrackPoints();
            //赋值给新的list,并转经纬度
            List<LatLng> lat = TraslatToLatLng(lsPts);
            if (myTraceInfo != null){
                myTraceInfo.updatePolyline(lat);
            }
            Point startLat = historyTrackResponse.getStartPoint();
            // A missing start point ends the callback, so the end marker is not updated either.
            if (startLat==null){return;}
            LatLng latLng = new LatLng(startLat.getLocation().latitude,startLat.getLocation().getLongitude());
            if (latLng != null && myTraceInfo != null){
                myTraceInfo.updateStartMarker(latLng);
            }
            Point endLat = historyTrackResponse.getEndPoint();
            // The same applies to the end point; by this step the line and the start marker are
            // already drawn.
            if (endLat==null){return;}
            LatLng latLngEnd = new LatLng(endLat.getLocation().latitude,endLat.getLocation().getLongitude());
            if (latLngEnd != null && myTraceInfo != null){
                myTraceInfo.updateEndMarker(latLngEnd);
            }

        }
    };

    /**
     * 按起止时间查询历史轨迹
     */
    public void queryHistoryTrack(String checkTime, String startLocationTime) {
        // Example: a checkTime of "0" or either string empty returns without a query; otherwise
        // checkTime becomes the start and startLocationTime the end, and both must parse as long
        // or Long.valueOf throws.
        if (TextUtils.isEmpty(checkTime) || checkTime.equals("0") || TextUtils.isEmpty(startLocationTime)) {
            return;
        }
        HistoryTrackRequest historyTrackRequest = getHistoryTrackRequest();
        historyTrackRequest.setStartTime(Long.valueOf(checkTime));
        historyTrackRequest.setEndTime(Long.valueOf(startLocationTime));

        // The result arrives in onTrackListener, not as a return value.
        App.getInstance().mClient.queryHistoryTrack(historyTrackRequest, onTrackListener);

    }

    /**
     * list轨迹点要转换为百度坐标点
     */
    public List<LatLng> TraslatToLatLng(List<TrackPoint> points) {
        // Returns null rather than an empty list for null or empty input; otherwise it returns one
        // LatLng per point, in the same order.
        if (points!=null&&points.size()>0){
        List<LatLng> lls = new ArrayList<>();
            for (TrackPoint tp :points) {
            LatLng ll = new LatLng(tp.getLocation().latitude, tp.getLocation().longitude);
            lls.add(ll);
        }
            return lls;
        }
        return null;
    }

/**
 * Markers added here carry no title, so the click toast installed by Marker() has no title text to
 * show.
 */
public void addMarker(LatLng target, int iconId) {
    BitmapDescriptor icon = BitmapDescriptorFactory
            .fromResource(iconId);
    OverlayOptions option = new MarkerOptions().position(target).icon(icon);
    //在地图上添加Marker，并显示
    Overlay overlay = baiduMap.addOverlay(option);
    overlays.add(overlay);
}

    public void Marker() {
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker target) {
                JUtils.Toast(target.getTitle());
                return true;
            }
        });
    }

    /**
     * 删除所有车位图标
     */
    public void removeMarkers() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Example: the first fix sets currentLatlng and raises locaTime to 1, every later fix
        // fails this check and is dropped, and the camera never moves here.
        if (span == 0&&locaTime == 0) {
            Log.e("onReceiveLocation","location");
            currentLatlng = new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());
            locaTime++;
        }
    }

    /**
     * 移动相机到指定坐标点
     */
    public void moveCameraTo(LatLng latLng) {
        // baiduMap is not checked for null here, so setUpMap must have run first.
        MapStatusUpdate msu = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder()
                        .target(latLng)
                        .zoom(17)
                        .build());
        //改变地图状态
        baiduMap.animateMapStatus(msu);
    }

    /**
     * 恢复到缓存的坐标点相机位置
     */
    public void recoveryCamera() {
        // Does nothing until the first fix has arrived.
        if (currentLatlng != null) {
            moveCameraTo(currentLatlng);
        }
    }

    /**
     * 创建查询历史轨迹的请求
     */
    public HistoryTrackRequest getHistoryTrackRequest() {
        // 初始化查询历史轨迹请求
        HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest();
        // 设置需要纠偏
        historyTrackRequest.setProcessed(true);
        // 设置里程填充方式为驾车
        historyTrackRequest.setSupplementMode(SupplementMode.driving);
        //设置分页大小
        historyTrackRequest.setPageSize(5000);
        // 设置查询第1页
        historyTrackRequest.setPageIndex(1);
        // 设置轨迹服务ID
        historyTrackRequest.setServiceId(App.serviceId);
        // The entity name comes from the app-wide trace object, so the query covers whichever
        // entity that object reports.
        historyTrackRequest.setEntityName(App.getInstance().mTrace.getEntityName());

        // These options set how the processing switched on by setProcessed is done: driving mode,
        // denoising, map matching and vacuating, with a radius threshold of 55.
        ProcessOption op = new ProcessOption();
        op.setTransportMode(TransportMode.driving);
        op.setNeedDenoise(true);
        op.setNeedMapMatch(true);
        op.setNeedVacuate(true);
        op.setRadiusThreshold(55);
        historyTrackRequest.setProcessOption(op);
        return historyTrackRequest;
    }
}
