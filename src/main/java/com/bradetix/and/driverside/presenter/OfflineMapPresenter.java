/*
 * Manages an offline map for the city of the current position: it reads that city code from the
 * app's shared position info, starts or removes the city's download, and reports progress to the
 * manual screen. onCreate creates and initialises the offline map engine with this presenter as
 * its listener. The cityCode and offlineMap fields filled there and in the callbacks are read by
 * start, removeOfflineData and the view callbacks. Progress events arrive through
 * onGetOfflineMapState, which refreshes offlineMap and writes the percentage, or a delete icon,
 * into an attached ManualActivity. onDestroy releases the engine before the base teardown.
 */
package com.bradetix.and.driverside.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.activity.ManualActivity;
import com.bradetix.and.driverside.util.GlobalPositionInfo;

import rx.Subscriber;

public class OfflineMapPresenter extends BasePresenter<Activity> implements MKOfflineMapListener {
    private MKOfflineMap mOffline;
    /**
     * Stays -1 when the position or its city code is missing or not numeric, and start then does
     * nothing.
     */
    private int cityCode=-1;
    /**
     * Cached first entry of the engine's update list, refreshed on attach, after start and on each
     * progress event.
     */
    MKOLUpdateElement offlineMap=null;
    GlobalPositionInfo globalPositionInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPositionRelated();
    }
    private void initPositionRelated(){
        mOffline = new MKOfflineMap();
        // Passing this as the listener routes download state changes to onGetOfflineMapState.
        mOffline.init(this);
        // Any failure while reading the position, such as a null location or a non-numeric code,
        // is caught here and leaves cityCode at -1, while mOffline is already initialised.
        try {
            globalPositionInfo = App.getInstance().getGloPosinfo();
            cityCode = Integer.valueOf(globalPositionInfo.bdLocation.getCityCode());
            Log.e("OfflineMapPresenter",""+cityCode);
            Log.e("OfflineMapPresenter",globalPositionInfo.bdLocation.getAddrStr());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        mOffline.destroy();
        super.onDestroy();
    }


    /**
     * Returns true when the engine lists at least one offline map entry, whichever city it belongs
     * to.
     */
    public boolean getOfflineState(){
        if(mOffline!=null&&mOffline.getAllUpdateInfo()!=null){
            if(mOffline.getAllUpdateInfo().size()>0){
                return true;
            }else{

                return false;
            }
        }else{
            return false;
        }
    }

    public void start(Activity activity){
        // With no city code or no engine, nothing is downloaded and no toast is shown.
        if(cityCode==-1||mOffline==null){
            return;
        }
        mOffline.start(cityCode);// 开始下载当前城市的离线地图
        Toast.makeText(activity,"开始下载离线地图",Toast.LENGTH_SHORT).show();
        // If the update list is still empty right after start, updateView returns early and
        // offlineMap keeps its old value.
        updateView();
    }
    private void updateView() {
        if ( mOffline.getAllUpdateInfo() == null||mOffline.getAllUpdateInfo().size()<=0) {
            return;

        }
        // Only the first entry is kept, so with several cities in the list it need not be the
        // current city.
        offlineMap = mOffline.getAllUpdateInfo().get(0);

    }

    @Override
    protected void onTakeView(Activity offlineMapActivity) {
        super.onTakeView(offlineMapActivity);
        // Re-reads the first entry each time a view attaches, so offlineMap matches the engine's
        // list at that moment.
        if(mOffline!=null&&mOffline.getAllUpdateInfo()!=null&&mOffline.getAllUpdateInfo().size()>0){
            offlineMap = mOffline.getAllUpdateInfo().get(0);
        }
    }

    public boolean removeOfflineData(){
        // With no entries listed, nothing is removed and no toast appears; otherwise the removal
        // targets cityCode, not the first listed entry.
        if(mOffline==null||mOffline.getAllUpdateInfo()==null||mOffline.getAllUpdateInfo().size()<=0){
            return false;
        }
        if (mOffline.remove(cityCode)) {
            JUtils.Toast("离线地图已删除");
            return true;
        } else {
            JUtils.Toast("删除失败");
            return false;
        }
    }
    /**
     * 离线地图下载状态变化，通过此方法回调
     *
     * @param type 事件类型
     * @param cityId 城市ID
     */
    @Override
    public void onGetOfflineMapState(int type, int cityId) {
        // Only TYPE_DOWNLOAD_UPDATE is handled, and every other event type is ignored.
        switch (type) {
            case MKOfflineMap.TYPE_DOWNLOAD_UPDATE:// 下载进度更新
                MKOLUpdateElement update = mOffline.getUpdateInfo(cityId);

                // 处理下载进度更新提示
                if (update != null) {
                    Log.e("OfflineMapPresenter",""+update.ratio);
                    updateView();
                    // ofType passes the attached view on only when it is a ManualActivity, so
                    // progress reaches the screen only then; a new subscription is made for each
                    // progress event.
                    view().ofType(ManualActivity.class).subscribe(new Subscriber<ManualActivity>() {
                        @Override
                        public void onCompleted() {
                            Log.e("subscribe","onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(ManualActivity offlineMapActivity) {
                            // ratio is a percentage: at 45 the label reads the progress, and at
                            // 100 the label is hidden and the icon switches to the delete image.
                            if (update.ratio < 100) {
                                offlineMapActivity.tv_download_progress.setText("正在离线:" + update.ratio + "%");
                            } else {
                                offlineMapActivity.tv_download_progress.setVisibility(View.GONE);
                                offlineMapActivity.offline_ImageView.setImageResource(R.mipmap.delete_offline_map);
                            }
                        }
                    });
                }
                break;
        }
    }
}
