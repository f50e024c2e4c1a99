/*
 * Starts the app's third-party SDKs when the process begins and runs a repeating location query on
 * the main looper. It also starts and stops the trace and gather services. The trace client, trace
 * object and location request are built in onCreate, but only outside the "com.baidu.track:remote"
 * process. prepareYingYan must run after that: it names the entity from the stored DriverId, posts
 * the polling runnable, creates the listeners and then starts trace and gather. Trace callbacks
 * copy the started state into the two flags and into the "track_conf" preferences.
 * getCurrentLocation reads those preferences to choose between a processed latest-point query and
 * a raw real-time location query. Activities are recorded through lifecycle callbacks so that
 * exitApp can finish them, clear the stored user and go back to login.
 */
package com.bradetix.and.driverside;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.fence.FenceAlarmPushInfo;
import com.baidu.trace.api.fence.MonitoredAction;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.PushMessage;
import com.baidu.trace.model.TraceLocation;
import com.baidu.trace.model.TransportMode;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.jude.utils.JUtils;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.bradetix.and.driverside.activity.LoginActivity;
import com.bradetix.and.driverside.baidu.CommonUtil;
import com.bradetix.and.driverside.baidu.Constants;
import com.bradetix.and.driverside.data.bean.Smsponce;
import com.bradetix.and.driverside.data.bean.SmsponceInfoBean;
import com.bradetix.and.driverside.receiver.TrackReceiver;
import com.bradetix.and.driverside.service.RemoteService;
import com.bradetix.and.driverside.util.BaiduCommonUtil;
import com.bradetix.and.driverside.util.GlobalPositionInfo;
import com.bradetix.and.driverside.util.LocalDataUtil;
import com.bradetix.and.driverside.util.notification.IWNotification;
import com.bradetix.and.driverside.util.notification.WNotification;

import io.reactivex.Flowable;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
public class App extends MultiDexApplication implements Handler.Callback, Application.ActivityLifecycleCallbacks {
    /**
     * Set only in onCreate, so getInstance returns null before onCreate has reached that
     * assignment.
     */
    private static App INSTANCE;
    public GlobalPositionInfo globalPositionInfo;
    public Context mContext = null;
    public String mAppDir;
    /**
     * Created first in onCreate because initNotification uses it to create the notification
     * channels.
     */
    public static IWNotification mIwNotification;
    public String mPicturesDir;
    public String mFilesDir;
    private String return_body;
    private Smsponce smsponce;
    private SmsponceInfoBean smsponceInfoBean;
    private Intent intent;

    /**
     * Holds the "is_trace_started" and "is_gather_started" keys that the trace callbacks write;
     * stays null in the remote process because it is assigned only inside the process check.
     */
    public SharedPreferences trackConf = null;
    /**
     * Like mTrace, this is built only outside the remote process, so the trace and location
     * methods below need a process where onCreate created it.
     */
    public LBSTraceClient mClient = null;
    public Trace mTrace = null;
    //鹰眼服务ID
    public  static long serviceId = 130778;
    // 设备标识

    public String entityName = "myTrace";
    /**
     * Guards registerReceiver and unregisterPowerReceiver so the receiver is registered at most
     * once at a time.
     */
    public boolean isRegisterReceiver = false;
    /**
     * Set true by a successful start callback, or straight away by starTrackServer when the user
     * is logged in; set false only by a successful stop callback.
     */
    public  boolean isTraceStarted = false;
    public   boolean isGatherStarted = false;

    /**
     * Built late in onCreate and attached to every latest-point request, so it stays null when
     * onCreate returns early in the analyzer process.
     */
    ProcessOption processOption;
    public static App getInstance() {
        return INSTANCE;
    }

    /**
     * One soft reference is appended on every activity start and nothing here removes entries, so
     * the same activity can appear more than once and cleared references stay in the list.
     */
    ArrayList<SoftReference<Activity>> activitiesCollected = new ArrayList<>();
    /**
     * Bound to the main looper; handleMessage declines every message, so only the runnables posted
     * to it do any work.
     */
    Handler handler = null;
    private String TAG = App.class.getName();

    @Override
    public void onCreate() {
        super.onCreate();
        mIwNotification = new WNotification(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        initAppDir();
        mContext = getApplicationContext();
        globalPositionInfo = new GlobalPositionInfo(this);
        registerActivityLifecycleCallbacks(this);
        // Published only after the crash reporter, directories, position info and lifecycle
        // callbacks are set up.
        INSTANCE = this;
        // Must exist before startRealTimeLoc or stopRealTimeLoc is used, since both post to or
        // remove from it.
        handler = new Handler(getMainLooper(), this);
        SDKInitializer.initialize(this);
        JUtils.initialize(this);
        //讯飞语音配置
        SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APP_ID");
        Setting.setShowLog(false);
        //友盟分享配置
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");//微信 appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        //鹰眼sdk
        if (!"com.baidu.track:remote".equals(BaiduCommonUtil.getCurProcessName(this))) {
            // 初始化SDK服务类
            mContext = getApplicationContext();
            // 获取entity标识
            entityName = CommonUtil.getImei(this);
            // 初始化全程轨迹服务
            SDKInitializer.initialize(mContext);
            // Must run before setNotification, because it fills the notification field that is
            // handed to the trace.
            initNotification();
            mClient = new LBSTraceClient(mContext);
            mTrace = new Trace(serviceId, entityName);
            mTrace.setNotification(notification);
            trackConf = getSharedPreferences("track_conf", MODE_PRIVATE);
            // Used by getCurrentLocation as the fallback raw real-time location request.
            locRequest = new LocRequest(serviceId);
            // Removes flags left by an earlier process, so queries fall back to real-time location
            // until the start callbacks confirm again.
            clearTraceStatus();
        }
        // 内存泄露检测配置
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // In the analyzer process the power manager, notification manager, process option and
            // cached bean are never set up.
            return;
        }
        LeakCanary.install(this);

        // Needed by registerReceiver for the wake lock.
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Used to post fence alarm notifications, each one under a new id.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        //鹰眼
        processOption = new ProcessOption();
        processOption.setNeedDenoise(true);//去噪
        processOption.setTransportMode(TransportMode.driving);
        processOption.setNeedDenoise(true);
        processOption.setNeedMapMatch(true);
        processOption.setNeedVacuate(true);
        processOption.setRadiusThreshold(55);//定位精度小于55

        // Reloads the bean that putSmsponceMessage persisted, so getSmsponceInfoBean has a value
        // after a restart.
        initSmsponce();
    }

    private void initSmsponce() {
        smsponceInfoBean = LocalDataUtil.getSmsponceInfo(this);
    }

    public Intent getIntent() {
        return intent;
    }

    public void putIntent(Intent intent) {
        this.intent = intent;
    }

    public Smsponce getSmsponce() {
        return smsponce;
    }

    /**
     * Copies code, message and body into a fresh bean, makes it the one getSmsponceInfoBean
     * returns, and saves it through LocalDataUtil.
     */
    public void putSmsponceMessage(Smsponce smsponce) {
        return_body = smsponce.getReturn_body();
        smsponceInfoBean = new SmsponceInfoBean();
        smsponceInfoBean.setReturn_code(smsponce.getReturn_code());
        smsponceInfoBean.setReturn_msg(smsponce.getReturn_msg());
        smsponceInfoBean.setReturn_body(smsponce.getReturn_body());
        LocalDataUtil.putSmsponceInfo(this, smsponceInfoBean);
    }

    public SmsponceInfoBean getSmsponceInfoBean() {
        return smsponceInfoBean;
    }

    public void prepareYingYan() {
        // A missing token reads as "" through the default, so nothing is started until a login has
        // stored Access_token.
        if(TextUtils.isEmpty(JUtils.getSharedPreference().getString("Access_token","")))return;
        String DriverId = JUtils.getSharedPreference().getString("DriverId", "");
        // For example, DriverId "42" gives the entity "driver_42"; entityName is then copied so
        // latest-point requests ask for the same entity.
        mTrace.setEntityName("driver_"+ DriverId);
        Log.e(TAG, "driver" + DriverId);
        entityName = mTrace.getEntityName();
        // Gather and pack intervals are set before the trace starts.
        mClient.setInterval(Constants.DEFAULT_GATHER_INTERVAL, Constants.DEFAULT_PACK_INTERVAL);
        // The runnable is only posted, so when this runs on the main thread initListener has
        // already set the listeners by the time the first query fires.
        startRealTimeLoc(Constants.LOC_INTERVAL);
        initListener();
        // Runs after initListener because startTrace and startGather take traceListener.
        starTrackServer();

    }

    public void exitApp() {

        // Keeps references that are still set and whose activity is not both finishing and
        // destroyed, then finishes them; with no scheduler this runs on the calling thread.
        Flowable.just(activitiesCollected)
                .flatMap(Flowable::fromIterable)
                .filter(reference -> reference.get() != null && (!reference.get().isFinishing() || !reference.get().isDestroyed()))
                .forEach(reference -> reference.get().finish());
        // Runs after the activities are told to finish; it clears the user, stops tracking and
        // opens login in a new task.
        doClearCache();

    }

    public void starTrackServer() {
        // Gather is requested in the same call as trace, but only when trace is not already
        // flagged as started.
        if (!isTraceStarted) {
            mClient.startTrace(mTrace, traceListener);
            Log.e("startTrace", "startTrace");
            if (!isGatherStarted) {
                mClient.startGather(traceListener);
                Log.e("startTrace", "startGather");
            }
        }
        // When logged in, both flags turn true at once, so a second call does not start again even
        // before the callbacks arrive.
        if(JUtils.getSharedPreference().getBoolean("User_Login",false)){
            isTraceStarted = true;
            isGatherStarted = true;
        }
    }
    public void stopTrackServer() {
        Log.e("stopTrace", "stopTrackServer");
        // Flags are not reset here; the stop callbacks reset them once the SDK confirms.
        if (isTraceStarted)  {
            mClient.stopTrace(mTrace, traceListener);
            Log.e("stopTrace", "stopTrace");
            if (isGatherStarted) {
                mClient.stopGather(traceListener);
                Log.e("stopTrace", "stopGather");
            }
        }
    }


    public GlobalPositionInfo getGloPosinfo() {
        return globalPositionInfo;
    }
    public void stopRealTimeLoc() {
        // Null checks let this be called before startRealTimeLoc has ever run.
        if (handler != null && realTimeLocRunnable != null) {
            handler.removeCallbacks(realTimeLocRunnable);
        }
    }

    /**
     * Resolves the app-specific external root, Pictures and Documents directories, creates any
     * that are missing, and keeps their absolute paths.
     */
    private void initAppDir() {
        File appDir = getExternalFilesDir(null);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        mAppDir = appDir.getAbsolutePath();

        File picturesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!picturesDir.exists()) {
            picturesDir.mkdirs();
        }
        mPicturesDir = picturesDir.getAbsolutePath();

        File filesDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        mFilesDir = filesDir.getAbsolutePath();
    }

    public   void getCurrentLocation(OnEntityListener entityListener, OnTrackListener trackListener) {
        // Both keys must be present and true and the network must be up. Right after
        // clearTraceStatus the keys are absent, so the raw real-time query is used until both
        // start callbacks have written them.
        if (JUtils.isNetWorkAvilable()
                && trackConf.contains("is_trace_started")
                && trackConf.contains("is_gather_started")
                && trackConf.getBoolean("is_trace_started", false)
                && trackConf.getBoolean("is_gather_started", false)
                ) {
            // 网络连接正常，开启服务及采集，则查询纠偏后实时位置；否则进行实时定位
            LatestPointRequest request = new LatestPointRequest(getTag(), serviceId, entityName);
            request.setProcessOption(processOption);
            // The result arrives in trackListener.onLatestPointCallback, with the request tagged
            // by the next sequence number.
            mClient.queryLatestPoint(request, trackListener);
            Log.e(TAG, "getCurrentLocation:LatestPointRequest");

        } else {
            // The result arrives in entityListener.onReceiveLocation.
            mClient.queryRealTimeLoc(locRequest, entityListener);
            Log.e(TAG, "getCurrentLocation:queryRealTimeLoc");
        }
    }
    /**
     * Built by initNotification and attached to mTrace as the trace service's notification.
     */
    private Notification notification = null;

    @TargetApi(16)
    private void initNotification() {
        // Two channels are registered, and the builder below uses only the first one.
        NotificationChannel mChannel1 = mIwNotification.createNotificationChannel("uuderiverside1", "渠道", WNotification.IMPORTANCE_DEFAULT);
        mIwNotification.addNotificationChannel(mChannel1);

        NotificationChannel mChannel2 = mIwNotification.createNotificationChannel("uuderiverside2", "渠道2", WNotification.IMPORTANCE_HIGH);
        mIwNotification.addNotificationChannel(mChannel2);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.this, "uuderiverside1");
        //设置标题
        builder.setContentTitle("百度鹰眼");
        //消息内容
        builder.setContentText("百度鹰眼服务正在运行...");
        //发送时间
        builder.setWhen(System.currentTimeMillis());
        //设置小图标
        builder.setSmallIcon(R.mipmap.logo);
        notification = builder.build();
        //设置通知为默认的声音
        notification.defaults = Notification.DEFAULT_SOUND;
    }

    /**
     * Writes to the preferences only when at least one of the two keys exists.
     */
    private void clearTraceStatus() {
        if (trackConf.contains("is_trace_started")
                || trackConf.contains("is_gather_started")) {
            SharedPreferences.Editor editor = trackConf.edit();
            editor.remove("is_trace_started");
            editor.remove("is_gather_started");
            editor.apply();
        }
    }

    /**
     * Increasing per-process tags that start at 1, because the counter begins at 0 and is
     * incremented before it is read.
     */
    public int getTag() {
        return mSequenceGenerator.incrementAndGet();
    }

    /**
     * Both location listeners log what they receive and return early on a non-zero status or zero
     * coordinates. The trace listener keeps the flags, the preferences and the receiver
     * registration in step with the SDK.
     */
    private void initListener() {
        trackListener = new OnTrackListener() {
            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                Log.e(TAG, "trackListener"+ response.toString());
                if (0 != response.getStatus()) {
                    return;
                }
                LatestPoint point = response.getLatestPoint();
                // The null check must come first, because getLocation is called on the point.
                if (point == null || BaiduCommonUtil.isZeroPoint(point.getLocation().getLatitude(),
                        point.getLocation().getLongitude())) {
                    return;
                }
            }
        };
        entityListener = new OnEntityListener() {
            @Override
            public void onReceiveLocation(TraceLocation location) {
                Log.e("trackListener", "entityListener:"+location.toString());

                if (0 != location.getStatus()
                        || BaiduCommonUtil.isZeroPoint(location.getLatitude(), location.getLongitude())) {
                    return;
                }

            }

        };
        // 初始化轨迹服务监听器
        traceListener = new OnTraceListener() {

            // 绑定服务回调接口
            @Override
            public void onBindServiceCallback(int errorNo, String message) {

                Log.e("trackListener", String.format("onBindServiceCallback, errorNo:%d, message:%s ", errorNo, message));

            }

            // 开启服务回调接口
            @Override
            public void onStartTraceCallback(int errorNo, String message) {
                // Treats errorNo 0, or any value from 10003 up, as started; it records the flag
                // and registers the screen and GPS receiver.
                if (0 == errorNo || 10003 <= errorNo) {
                    isTraceStarted = true;
                    SharedPreferences.Editor editor = trackConf.edit();
                    editor.putBoolean("is_trace_started", true);
                    editor.apply();

                    registerReceiver();
                    Log.e("trackListener", "trace was started");
                }
                Log.e("trackListener", String.format("onStartTraceCallback, errorNo:%d, message:%s ", errorNo, message));
            }

            // 停止服务回调接口
            @Override
            public void onStopTraceCallback(int errorNo, String message) {
                // Only 0 or 11004 counts as stopped; both preference keys are removed, because
                // gather state is dropped together with trace.
                if (0 == errorNo || 11004 == errorNo) {
                    isTraceStarted = false;
                    SharedPreferences.Editor editor = trackConf.edit();
                    editor.remove("is_trace_started");
                    editor.remove("is_gather_started");
                    editor.apply();
                    unregisterPowerReceiver();
                }
                Log.e("trackListener", String.format("onStopTraceCallback, errorNo:%d, message:%s ", errorNo, message));
            }

            // 开启采集回调接口
            @Override
            public void onStartGatherCallback(int errorNo, String message) {
                // Only 0 or 12003 marks gather as started.
                if (0 == errorNo || 12003 == errorNo) {
                    isGatherStarted = true;
                    SharedPreferences.Editor editor = trackConf.edit();
                    editor.putBoolean("is_gather_started", true);
                    editor.apply();
                    Log.e("trackListener", "gather was started");
                }
                Log.e("trackListener", String.format("onStartGatherCallback, errorNo:%d, message:%s ", errorNo, message));
            }

            // 停止采集回调接口
            @Override
            public void onStopGatherCallback(int errorNo, String message) {
                // Only 0 or 13003 marks gather as stopped; this removes just the gather key.
                if (0 == errorNo || 13003 == errorNo) {
                    isGatherStarted = false;
                    SharedPreferences.Editor editor = trackConf.edit();
                    editor.remove("is_gather_started");
                    editor.apply();
                }
                Log.e("trackListener", String.format("onStopGatherCallback, errorNo:%d, message:%s ", errorNo, message));
            }

            // 推送消息回调接口
            @Override
            public void onPushCallback(byte messageType, PushMessage pushMessage) {
                // Types outside 3 to 4 are shown as a toast with their raw message; types 3 and 4
                // are read as fence alarms.
                if (messageType < 0x03 || messageType > 0x04) {
                    JUtils.Toast(pushMessage.getMessage());
                    return;
                }
                FenceAlarmPushInfo alarmPushInfo = pushMessage.getFenceAlarmPushInfo();
                if (null == alarmPushInfo) {
                    JUtils.Toast(String.format("onPushCallback, messageType:%d, messageContent:%s ", messageType, pushMessage));
                    return;
                }
                StringBuffer alarmInfo = new StringBuffer();
                // The loc time is multiplied by 1000 before formatting, so it is handled as
                // seconds; type 3 is labelled cloud and type 4 local.
                alarmInfo.append("您于")
                        .append(CommonUtil.getHMS(alarmPushInfo.getCurrentPoint().getLocTime() * 1000L))
                        .append(alarmPushInfo.getMonitoredAction() == MonitoredAction.enter ? "进入" : "离开")
                        .append(messageType == 0x03 ? "云端" : "本地")
                        .append("围栏：")
                        .append(alarmPushInfo.getFenceName());
                Notification notification = new Notification.Builder(App.this)
                        .setContentTitle(getResources().getString(R.string.alarm_push_title))
                        .setContentText(alarmInfo.toString()).setSmallIcon(R.mipmap.logo)
                        .setWhen(System.currentTimeMillis()).build();
                // The post-increment gives each alarm a new id, so a later alarm does not replace
                // an earlier one.
                notificationManager.notify(notifyId++, notification);
            }
        };


    }

    private AtomicInteger mSequenceGenerator = new AtomicInteger();

    private LocRequest locRequest = null;


    private NotificationManager notificationManager = null;
    private PowerManager powerManager = null;

    /**
     * Created once on first registration and given to TrackReceiver; later registrations reuse it.
     */
    private PowerManager.WakeLock wakeLock = null;
    private int notifyId = 0;
    // 广播接收器
    private TrackReceiver trackReceiver = null;


    // 轨迹监听器(用于接收纠偏后实时位置回调)
    private OnTrackListener trackListener = null;

    // Entity监听器(用于接收实时定位回调)
    private OnEntityListener entityListener = null;

    // 轨迹服务监听器
    private OnTraceListener traceListener = null;
    private RealTimeLocRunnable realTimeLocRunnable = null;

    /**
     * Queries the location, then reposts itself after interval seconds, and keeps doing so until
     * stopRealTimeLoc removes it.
     */
    private class RealTimeLocRunnable implements Runnable {


        private int interval = 0;

        private RealTimeLocRunnable(int interval) {
            this.interval = interval;
        }

        @Override
        public void run() {
            getCurrentLocation(entityListener, trackListener);
            // The interval is in seconds, so an interval of 5 posts again after 5000 ms.
            handler.postDelayed(this, interval * 1000);
        }
    }

    public void startRealTimeLoc(int interval) {
        // stopRealTimeLoc removes only the runnable held in this field, so stop the current one
        // before starting with a new interval.
        realTimeLocRunnable = new RealTimeLocRunnable(interval);
        handler.post(realTimeLocRunnable);
    }

    /**
     * Listens for screen off, screen on, user present and the SDK's GPS status action.
     */
    private void registerReceiver() {
        if (isRegisterReceiver) {
            return;
        }
        if (null == wakeLock) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "track upload");
        }
        if (null == trackReceiver) {
            trackReceiver = new TrackReceiver(wakeLock);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("com.baidu.trace.action.GPS_STATUS");


        registerReceiver(trackReceiver, filter);
        isRegisterReceiver = true;
    }

    /**
     * 取消注册广播
     */
    private void unregisterPowerReceiver() {
        if (!isRegisterReceiver) {
            return;
        }

        // The flag is cleared even when no receiver object exists.
        if (null != trackReceiver) {
            unregisterReceiver(trackReceiver);
        }
        isRegisterReceiver = false;
    }


    void doClearCache() {
        clearUser();
        Intent intent = new Intent(this, LoginActivity.class);
        // An activity started from the application context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("zhanghao", "1");
        startActivity(intent);
        stopService(new Intent(this, RemoteService.class));
        // Resets the push alias to an empty string with no tags.
        JPushInterface.setAliasAndTags(this, "", null, null);
    }

    void clearUser() {
        // Blanks every stored login field and sets User_Login to false. prepareYingYan then does
        // nothing until a new token is stored, and stopTrackServer stops the trace last.
        SharedPreferences.Editor edit = JUtils.getSharedPreference().edit();
        edit.putString("Access_token", "");
        edit.putString("userId", "");
        edit.putString("DriverId", "");
        edit.putString("state", "");
        edit.putString("headImg", "");
        edit.putBoolean("User_Login", false);
        edit.putString("SJ_balance", "");
        edit.putString("SJ_enablePoint", "");
        edit.putString("headImg", "");
        edit.putString("name", "");
        edit.putString("userPhone", "");
        edit.putString("SJ_sex", "");
        edit.putString("totalOnlineTime", "");
        edit.putString("xingji", "");
        edit.putString("SJ_age", "");
        edit.apply();
        stopTrackServer();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false leaves each message unhandled here.
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Uses onStart rather than onCreate, so each restart of an activity adds another entry.
        activitiesCollected.add(new SoftReference<>(activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
