/*
 * Shows the device's position on a map and follows it. onCreateView inflates the layout,
 * configures the map, and starts a location client that polls every 5000 ms and delivers each fix
 * to onReceiveLocation. The first fix, while span and locaTime are both 0, moves the camera to
 * zoom 17; later fixes only update currentLatlng, which recoveryCamera can return to. Markers from
 * addMarker and addMarkerMl are kept in overlays for removeMarkers, and a MyTraceInfo built on the
 * same map draws an end marker when selectBean carries end coordinates.
 */
package com.bradetix.and.driverside.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.bradetix.and.driverside.data.model.MyTraceInfo;

import java.util.ArrayList;

public class DriveMapFragment extends Fragment implements BDLocationListener {

    private View view;
    private com.baidu.mapapi.map.MapView mapView;
    private com.baidu.mapapi.map.BaiduMap baiduMap;
    private LocationClient mLocationClient;
    /**
     * span and locaTime gate onReceiveLocation: the camera moves only while both are 0, and the
     * first fix raises locaTime to 1.
     */
    int span = 0;
    int locaTime = 0;
    /**
     * Latest fix, null until the first one arrives; recoveryCamera does nothing while it is null.
     */
    LatLng currentLatlng = null;
    /**
     * Every marker added by addMarker or addMarkerMl is kept here, so removeMarkers can take them
     * off the map.
     */
    private ArrayList<Overlay> overlays = new ArrayList<Overlay>();

    SelectBean.ReturnBodyBean selectBean;

    MyTraceInfo myTraceInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_mapfragment, container, false);
        mapView = (MapView) view.findViewById(R.id.mapView);
        // setUpMap assigns baiduMap, so it must run before the click listener is set and before
        // MyTraceInfo is built on that map.
        setUpMap();

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker target) {
                // The toast shows the title passed to addMarker or addMarkerMl.
                JUtils.Toast(target.getTitle());
                return true;
            }
        });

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
        // mLocationClient is only assigned in setUpMap; stopping it ends the polling, and
        // unregistering keeps later fixes from reaching this destroyed fragment.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient = null;
    }

    void setUpMap() {
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        // This single map instance is shared by the marker methods, moveCameraTo and MyTraceInfo.
        baiduMap = mapView.getMap();
        baiduMap.getUiSettings().setCompassEnabled(false);
        baiduMap.getUiSettings().setZoomGesturesEnabled(true);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.setMyLocationEnabled(true);
        // Padding order is left, top, right, bottom: 35, 0, 20, 50.
        baiduMap.setViewPadding(35,0,20,50);


        // FOLLOWING keeps the location layer tracking the device, true enables the direction
        // arrow, and null keeps the SDK's default location icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING,
                true,
                null));
        mLocationClient = new LocationClient(App.getInstance());
        // The listener is registered before periodLocation starts the client, so the first fix
        // reaches onReceiveLocation.
        mLocationClient.registerLocationListener(this);
        periodLocation();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns early when no order is set, leaving the map without an end marker.
        if (selectBean == null){return;}
        if(!TextUtils.isEmpty(selectBean.getEndLat())&& !TextUtils.isEmpty(selectBean.getEndLng())){
            // Both coordinates must be non-empty, and Double.valueOf throws NumberFormatException
            // on any other non-numeric text; myTraceInfo is already set because onCreateView runs
            // before this callback.
            LatLng latLng = new LatLng(Double.valueOf(selectBean.getEndLat()),Double.valueOf(selectBean.getEndLng()));
            myTraceInfo.updateEndMarker(latLng);
        }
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
        // Options must be set before start so that the 5000 ms interval and the bd09ll coordinates
        // apply from the first request.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }


    public void addMarker(LatLng target, String title) {
        BitmapDescriptor icon = BitmapDescriptorFactory
                .fromResource(R.mipmap.qc_img);
        OverlayOptions option = new MarkerOptions().position(target).title(title).icon(icon);
        //在地图上添加Marker，并显示
        Overlay overlay = baiduMap.addOverlay(option);
        // Keeping the returned Overlay lets removeMarkers delete it later.
        overlays.add(overlay);
    }

    /**
     * 添加满
     */
    public void addMarkerMl(LatLng target, String title) {
        // Same as addMarker, but with the qcml_img icon.
        BitmapDescriptor icon = BitmapDescriptorFactory
                .fromResource(R.mipmap.qcml_img);
        OverlayOptions option = new MarkerOptions().position(target).title(title).icon(icon);
        //在地图上添加Marker，并显示
        Overlay overlay = baiduMap.addOverlay(option);
        overlays.add(overlay);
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
        // Coordinates arrive in bd09ll, the type set in periodLocation, which is the coordinate
        // type the map draws in.
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        currentLatlng = latLng;
        // Example: the first fix, with span 0 and locaTime 0, moves the camera and sets locaTime
        // to 1; a fix five seconds later only updates currentLatlng.
        if (span == 0&&locaTime == 0) {
            currentLatlng = latLng;
            recoveryCamera();
            locaTime++;
        }
    }

    /**
     * 移动相机到指定坐标点
     */
    public void moveCameraTo(LatLng latLng) {
        // Guards calls made before setUpMap has assigned baiduMap.
        if (baiduMap == null) {
            return;
        }
        // Zoom is fixed at 17, and animateMapStatus glides the camera instead of jumping.
        MapStatusUpdate msu = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder()
                        .target(latLng)
                        .zoom(17)
                        .build());
        //改变地图状态
        baiduMap.animateMapStatus(msu);
    }

    /**
     * 恢复到缓存的坐标点
     */
    public void recoveryCamera() {
        if (currentLatlng != null) {
            moveCameraTo(currentLatlng);
        }
    }
}
