/*
 * Hosts the in-trip screen for one order: a status strip and a map on top, and five action panels
 * stacked in the bottom container, of which one is shown according to the order's status and
 * waiting flag. Its state starts from a SelectBean.ReturnBodyBean taken from the launching intent
 * or, after recreation, from saved state. Each panel callback moves the order to the next panel
 * and writes the new status back into that bean. A main-thread Handler drives three repeating
 * timers that refresh the track, the driving time and mileage, and the waiting clock and fee.
 * Pushes from a broadcast are read aloud, and a bus command can close the screen.
 */
package com.bradetix.and.driverside.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.Manifest;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.activity.CancelActivity;
import com.bradetix.and.driverside.activity.InDriveMapFragment;
import com.bradetix.and.driverside.activity.ObtainAddressActivty;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.bradetix.and.driverside.util.AppCommond;
import com.bradetix.and.driverside.util.ClickBack;
import com.bradetix.and.driverside.util.CommonUtils;
import com.bradetix.and.driverside.util.DateUtil;
import com.bradetix.and.driverside.util.SetoutBack;
import com.bradetix.and.driverside.util.ShuzhiBack;
import com.bradetix.and.driverside.util.StateBack;
import com.bradetix.and.driverside.util.TtsUtil;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.bradetix.and.driverside.view.fragment.ClickSetoutFragmen;
import com.bradetix.and.driverside.view.fragment.ConductFragment;
import com.bradetix.and.driverside.view.fragment.MapViewFragment;
import com.bradetix.and.driverside.view.fragment.OrderFragment;
import com.bradetix.and.driverside.view.fragment.SetoutFragmen;
import com.bradetix.and.driverside.view.fragment.StateFragment;
import com.bradetix.and.driverside.view.fragment.WaitforFragment;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements MapViewFragment.PinActivationListener, ShuzhiBack, ClickBack, SetoutBack, StateBack, Handler.Callback {

    /**
     * This is the only field kept across recreation. init reads the order id, status and waiting
     * flag from it, so the callbacks below must keep its status in step with the panel shown.
     */
    @State
    public SelectBean.ReturnBodyBean dataBean;
    @BindView(R.id.state_FtameLayout)
    FrameLayout stateFtameLayout;//顶部状态页显示区域
    @BindView(R.id.Conduct_FtameLayout)
    FrameLayout ConductFtameLayout;//底部操作区域
    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;

    InDriveMapFragment mapViewFragment;
    StateFragment stateFragment;
    ConductFragment conductFragment;//待应答
    OrderFragment orderFragment;//待出发
    WaitforFragment waitforFragment;
    SetoutFragmen setoutFragmen;//驾驶中
    ClickSetoutFragmen clickSetoutFragmen;//已到达

    public String orderId;
    public String orderStatus;
    long startOffTime;
    /**
     * These are the message codes handled in handleMessage. Each timer reposts its own code, so
     * init posts each of them only once.
     */
    private final int REQUEST_TRACE_POINTS = 0;
    private final int HANDLER_REFRESH = 1;//刷新驾驶计时和里程
    private final int HANDLER_REFRESH_WAIT = 2;
    Handler handler = null;
    /**
     * "0" means not waiting and "1" means waiting; the panel choice in init and the callbacks
     * branch on exactly these two values.
     */
    String isWait = "0";
    SharedPreferences sp = JUtils.getSharedPreference();
    private MyReceiver receiver = null;
    /**
     * Holds seconds since the epoch. It is reset in init and used as the start of the track query
     * when the bean's start-off time is "0".
     */
    private long currtimeStamp = System.currentTimeMillis() / 1000;
    /**
     * Order matters here. Views are bound and saved state is restored before dataBean is read. The
     * five bottom panels must exist before hideFrags and the status switch touch them: they are
     * either found by tag after recreation, or created and added under their class names. The
     * transaction that adds them is committed only in the branch that shows the chosen panel.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This fills dataBean only when savedInstanceState is non-null; on a fresh start it stays
        // null until it is read from the intent below.
        Icepick.restoreInstanceState(this, savedInstanceState);
        handler = new Handler(getMainLooper(), this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction afragmentTransaction = fm.beginTransaction();
        // After recreation the fragment manager has already re-added the panels under their tags,
        // so they are looked up; creating new ones would put second copies into the container.
        if (savedInstanceState != null) {//读取缓存fragment
            conductFragment = (ConductFragment) fm.findFragmentByTag(ConductFragment.class.getName());
            clickSetoutFragmen = (ClickSetoutFragmen) fm.findFragmentByTag(ClickSetoutFragmen.class.getName());
            waitforFragment = (WaitforFragment) fm.findFragmentByTag(WaitforFragment.class.getName());
            orderFragment = (OrderFragment) fm.findFragmentByTag(OrderFragment.class.getName());
            setoutFragmen = (SetoutFragmen) fm.findFragmentByTag(SetoutFragmen.class.getName());
        } else {
            conductFragment = new ConductFragment();//待应答
            clickSetoutFragmen = new ClickSetoutFragmen();//已到达
            waitforFragment = new WaitforFragment();//等待
            setoutFragmen = new SetoutFragmen();//驾驶中
            orderFragment = new OrderFragment();//待出发

            afragmentTransaction.add(R.id.Conduct_FtameLayout, conductFragment, conductFragment.getClass().getName());
            afragmentTransaction.add(R.id.Conduct_FtameLayout, clickSetoutFragmen, clickSetoutFragmen.getClass().getName());
            afragmentTransaction.add(R.id.Conduct_FtameLayout, waitforFragment, waitforFragment.getClass().getName());
            afragmentTransaction.add(R.id.Conduct_FtameLayout, orderFragment, orderFragment.getClass().getName());
            afragmentTransaction.add(R.id.Conduct_FtameLayout, setoutFragmen, setoutFragmen.getClass().getName());

            dataBean = (SelectBean.ReturnBodyBean) getIntent().getSerializableExtra("dataBean");
        }
        // The map and status fragments are made anew on every start and placed with
        // CommonUtils.replaceFragment further down, so they are not looked up by tag.
        mapViewFragment = new InDriveMapFragment();
        stateFragment = new StateFragment();

        // dataBean must be non-null by this point, coming either from the intent extra "dataBean"
        // or from restored state.
        orderId = dataBean.getOrderId();
        orderStatus = dataBean.getOrderStatus();
        isWait = dataBean.getIsWait();
        stateFragment.fillparams(dataBean);
        clickSetoutFragmen.fillparams(dataBean);
        mapViewFragment.fillparams(dataBean);

        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.and.xps.driverside.service.RemoteService");
        // Only a sender holding the app's signature-level permission, that is the app itself, reaches it.
        registerReceiver(receiver, filter, Manifest.permission.JPUSH_MESSAGE, null);

        hideFrags();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", dataBean.getOrderId());
        // The waiting panel gets the order id here as an argument, and again through setId in the
        // branches below.
        waitforFragment.setArguments(bundle);

        CommonUtils.replaceFragment(R.id.state_FtameLayout, stateFragment, getSupportFragmentManager());
        CommonUtils.replaceFragment(R.id.container, mapViewFragment, getSupportFragmentManager());

        // Picks the visible panel. Status "2" shows the order panel. Status "3" or "4" shows the
        // driving or arrived panel when isWait is "0", and the waiting panel when it is "1".
        // Status "1" or any other value shows the conduct panel. For example, status "4" with
        // isWait "1" shows waitforFragment and starts its waiting via dengdaishijian.
        if (orderStatus.equals("2")) {//待出发
            orderFragment.setId(orderId);
            afragmentTransaction.show(orderFragment).commit();
        } else if (orderStatus.equals("3")) {//驾驶中
            if (isWait.equals("0")) {//未等待
                setoutFragmen.setId(orderId);
                clickSetoutFragmen.dengdai();
                afragmentTransaction.show(setoutFragmen).commit();
            } else if (isWait.equals("1")) {//等待
                waitforFragment.setId(orderId);
                afragmentTransaction.show(waitforFragment).commit();
                waitforFragment.dengdaishijian();
            }
        } else if (orderStatus.equals("4")) {//已到达
            if (isWait.equals("0")) {//未等待
                clickSetoutFragmen.setId(orderId);
                clickSetoutFragmen.dengdai();
                afragmentTransaction.show(clickSetoutFragmen).commit();
            } else if (isWait.equals("1")) {//等待
                waitforFragment.setId(orderId);
                afragmentTransaction.show(waitforFragment).commit();
                waitforFragment.dengdaishijian();
            }
        } else if (orderStatus.equals("1")) {//待应答--应答
            conductFragment.setId(orderId);
            afragmentTransaction.show(conductFragment).commit();
        } else {
            conductFragment.setId(orderId);
            afragmentTransaction.show(conductFragment).commit();
        }

        // Reset here so that, for a bean whose start-off time is "0", the track starts at the
        // moment this screen was set up.
        currtimeStamp = System.currentTimeMillis() / 1000;
        // With no network at startup the track chain is never started, while the two refresh
        // chains always start one second later.
        if (JUtils.isNetWorkAvilable()) {
            handler.sendEmptyMessageDelayed(REQUEST_TRACE_POINTS, 1000);//轨迹路线
        }
        handler.sendEmptyMessageDelayed(HANDLER_REFRESH, 1000);//驾驶中显示计时
        handler.sendEmptyMessageDelayed(HANDLER_REFRESH_WAIT, 1000);//等待中
        clickSetoutFragmen.dengdai();
    }

    /**
     * Calls hide on every bottom panel. Each status change calls this first, so that only the
     * panel shown next remains visible.
     */
    void hideFrags() {
        conductFragment.hide();
        clickSetoutFragmen.hide();
        waitforFragment.hide();
        orderFragment.hide();
        setoutFragmen.hide();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setData() {

    }

    /**
     * Pending messages are cleared before handler is set to null, so no queued timer tick runs
     * afterwards and reaches a null handler. The receiver is unregistered only once, guarded by
     * the null check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        waitforFragment.releaseActivity();
        conductFragment.releaseActivity();
        orderFragment.releaseActivity();
        setoutFragmen.releaseActivity();
        clickSetoutFragmen.releaseActivity();
        unRegEventBus();
    }

    /**
     * Icepick writes dataBean into outState after the superclass has saved its own state.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Runs every four seconds while dataBean is non-null; a null bean ends the chain. Only while
     * the arrived panel is visible does it set startOffTime once and query the track from the
     * start time to now. A start-off time of "0" makes startOffTime the current second and starts
     * the query at currtimeStamp. Otherwise the bean's value, for example "1000", is used for
     * both.
     */
    public void requestTracePoints() {//请求轨迹路线，每4秒一次
        if (dataBean != null) {
            if (!clickSetoutFragmen.isHidden()) {
                // startOffTime stays 0 until it is first set here. Setting it is also what lets
                // the HANDLER_REFRESH tick begin updating the driving time.
                if (startOffTime == 0) {
                    if (!TextUtils.isEmpty(dataBean.getStartOffTime()) && dataBean.getStartOffTime().equals("0")) {
                        startOffTime = System.currentTimeMillis() / 1000;
                        clickSetoutFragmen.time = (String.valueOf(System.currentTimeMillis() / 1000));
                    } else {
                        startOffTime = Long.valueOf(dataBean.getStartOffTime());
                        clickSetoutFragmen.time = (String.valueOf(dataBean.getStartOffTime()));
                    }
                }
                String startTime;
                if (!TextUtils.isEmpty(dataBean.getStartOffTime()) && dataBean.getStartOffTime().equals("0")) {
                    startTime = "" + currtimeStamp;
                } else {
                    startTime = dataBean.getStartOffTime();
                }
                mapViewFragment.queryHistoryTrack(startTime, System.currentTimeMillis() / 1000 + "");
            }
            handler.sendEmptyMessageDelayed(REQUEST_TRACE_POINTS, 4000);
        }
    }

    /**
     * Ticks once a second while dataBean is non-null. When the waiting panel is visible, it adds
     * one second to the panel's counter, shows the counter as time, calls Setout when the panel's
     * pd is "1", and shows the waiting fee.
     */
    public void requestDengDaiTracePoints() {//等待计时，每秒一次
        if (dataBean != null) {
            if (!waitforFragment.isHidden()) {
                waitforFragment.waitSeconds++;
                waitforFragment.jishi.setText(DateUtil.transSecondsToTime("" + waitforFragment.waitSeconds));
                if (waitforFragment.pd.equals("1")) {
                    waitforFragment.Setout();
                }
                // The first 600 seconds cost nothing; after that the fee is whole minutes minus
                // nine. So 600 s gives 10 - 9 = 1, 659 s still gives 1, and 660 s gives 2.
                if (waitforFragment.waitSeconds < 600) {
                    waitforFragment.waitingCost.setText("0");
                } else {
                    int cost = (waitforFragment.waitSeconds / 60) - 9;
                    waitforFragment.waitingCost.setText("" + cost);
                }

            }
            handler.sendEmptyMessageDelayed(HANDLER_REFRESH_WAIT, 1000);
        }
    }

    /**
     * Back finishes the activity directly and returns false, without passing the key on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键直接关闭页面
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Moves the order to status "2". It hides all panels, shows the order panel, and stores the
     * status in dataBean so that a recreated screen opens on the same panel.
     */
    @Override
    public void getShuzhiBack(String orderId) {
        hideFrags();
        orderFragment.setId(orderId);
        getSupportFragmentManager().beginTransaction().show(orderFragment).commit();
        orderStatus = "2";
        dataBean.setOrderStatus(this.orderStatus);
    }

    /**
     * Moves the order to status "3" with the driving panel, and also passes the new status to the
     * status strip through OrderSta.
     */
    @Override
    public void getSetoutBack(String orderId) {
        hideFrags();
        setoutFragmen.setId(orderId);
        stateFragment.OrderSta("3");
        getSupportFragmentManager().beginTransaction().show(setoutFragmen).commit();
        orderStatus = "3";
        dataBean.setOrderStatus(this.orderStatus);
    }

    /**
     * Moves the order to status "4" with isWait "1". pd is handed to the waiting panel, where
     * requestDengDaiTracePoints checks it every second.
     */
    @Override
    public void getWaitforBack(String orderId, String pd) {
        hideFrags();
        waitforFragment.setId(orderId);
        waitforFragment.setPd(pd);
        getSupportFragmentManager().beginTransaction().show(waitforFragment).commit();
        isWait = "1";
        orderStatus = "4";
        waitforFragment.dengdaishijian();
        dataBean.setOrderStatus(this.orderStatus);
        dataBean.setIsWait(this.isWait);
    }

    /**
     * Moves the order to status "4" with isWait "0" and shows the arrived panel. That panel's
     * visibility is what lets requestTracePoints query the track.
     */
    @Override
    public void getClickBack(String orderId) {
        hideFrags();
        clickSetoutFragmen.setId(orderId);
        getSupportFragmentManager().beginTransaction().show(clickSetoutFragmen).commit();
        isWait = "0";
        orderStatus = "4";
        clickSetoutFragmen.dengdai();
        dataBean.setOrderStatus(this.orderStatus);
        dataBean.setIsWait(this.isWait);
    }

    @Override
    public void getStateBack(String orderId) {

    }

    @Override
    public void onPinMoveStart() {

    }

    @Override
    public void onPinMoved(ArrayList<PoiInfo> poiInfoList) {

    }

    /**
     * Any returned intent is checked for a PoiInfo under ObtainAddressActivty.RESPONCE, whatever
     * the request or result code. When one is present, its location becomes the map's end marker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        PoiInfo poiInfo = data.getParcelableExtra(ObtainAddressActivty.RESPONCE);
        if (poiInfo != null) {
            LatLng point = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);
            if (mapViewFragment != null) {
                mapViewFragment.updateEndMarker(point);
            }
        }
    }

    void showFragment(String start, String end) {

    }

    void highFragment(String start, String end) {
    }

    /**
     * Both ids lead here. Back finishes the screen. The message icon opens a popup menu anchored
     * to it, whose items either start CancelActivity with the order id or open the support call
     * dialog.
     */
    @OnClick({R.id.actionbar_iv_back, R.id.iv_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.iv_msg:

                PopupMenu popupMenu = new PopupMenu(MainActivity.this, view);
                //获取菜单填充器
                MenuInflater inflater = popupMenu.getMenuInflater();
                //填充菜单
                inflater.inflate(R.menu.activity_main_m, popupMenu.getMenu());
                //绑定菜单项的点击事件
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.addfriend:
                                Intent intent = new Intent(MainActivity.this, CancelActivity.class);
                                intent.putExtra("OrderId", orderId);
                                startActivity(intent);
                                break;
                            case R.id.kefu:
                                showCustomizeDialog();
                                break;
                        }

                        return true;
                    }

                });
                //显示菜单
                popupMenu.show();
                break;
            default:
                break;
        }
    }

    /**
     * Handles bus commands on the main thread. When a command passes AppCommond.check and lists
     * this class's simple name, the activity first leaves the bus so no further commands reach it,
     * then finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppCommond commond) {
        if (!AppCommond.check(commond)) return;
        List<String> acNameList = commond.getAcNameList();
        for (String s : acNameList) {
            if (s.equals(getClass().getSimpleName())) {
                unRegEventBus();
                this.finish();
                break;
            }
        }
    }

    void unRegEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds a dialog around the dialog_dianhua layout; Cancel only dismisses it, and OK places a
     * phone call.
     */
    private void showCustomizeDialog() {
        /* @setTitle 设置对话框标题
         * @setView 设置自定义的布局
         */
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_dianhua, null);
        customizeDialog.setTitle("联系客服");
        customizeDialog.setView(dialogView);
        customizeDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Without the call permission it is asked for; the call goes out on the next tap once granted.
                        if (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                            return;
                        }
                        // ACTION_CALL dials at once instead of opening the dialer, which is why
                        // the permission check above is needed.
                        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel: 000-55501234"));
                        startActivity(it);
                    }
                });
        customizeDialog.show();
    }

    /**
     * Dispatches the three timer codes. The track and waiting ticks run only when the shared
     * preference "driverType" is "1". Otherwise the message is used up without being reposted, so
     * that chain stops.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case REQUEST_TRACE_POINTS:
                if (sp.getString("driverType", "").equals("1")) {
                    requestTracePoints();
                }
                break;
            case HANDLER_REFRESH:
                // Reposted before the startOffTime check, so the one-second tick keeps running
                // even before a start time is known.
                handler.sendEmptyMessageDelayed(HANDLER_REFRESH, 1000);
                if (startOffTime == 0) {
                    break;
                }
                long endTime = System.currentTimeMillis() / 1000;
                // Elapsed driving time in seconds; for example, startOffTime 1000 and a current
                // second of 1125 give 125. This is shown as time on the arrived panel, which is
                // then asked to update its mileage and cost.
                int seconds = (int) (endTime - startOffTime);
                clickSetoutFragmen.tvDrivingTimeAmount.setText(DateUtil.transSecondsToTime(seconds + ""));
                clickSetoutFragmen.requestTotalDrivingMiles(startOffTime);
                clickSetoutFragmen.costMileage();
                break;
            case HANDLER_REFRESH_WAIT:
                if (sp.getString("driverType", "").equals("1")) {
                    requestDengDaiTracePoints();
                }
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Listens for the service action registered in init. The "count" extra carries a JSON string
     * whose "pushMsg" is spoken aloud when "pushType" is non-empty.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String alertmsg = bundle.getString("count");
            if (alertmsg == null) {
                return;
            }

            // A missing key or malformed JSON throws JSONException, which is printed and otherwise
            // ignored, so nothing is spoken.
            try {
                JSONObject dataJson = new JSONObject(alertmsg);
                String pushType = dataJson.getString("pushType");
                if (!TextUtils.isEmpty(pushType)) {
                    TtsUtil.getInstance().startSpeaking(dataJson.getString("pushMsg") + "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
