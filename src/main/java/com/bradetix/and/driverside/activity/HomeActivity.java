/*
 * Runs the main driver screen: init binds views, builds the drawer header, places the timer,
 * order, home and map fragments, and registers three broadcast receivers. It also starts a
 * main-looper Handler whose MSG_WHAT message reloads nearby drivers onto the map every 5 seconds
 * while the network is up. Server calls go through UserNetWorks with RxJava Subscribers, whose
 * onNext updates views and SharedPreferences. The douserId query decides whether
 * DingDan_FrameLayout or Home_FrameLayout is shown. Pushed orders arrive through MyReceiver, fill
 * a dialog built once in init, and can be grabbed with getHomeRob. The handler is dropped in
 * onPause and rebuilt in onResume, and the receivers are unregistered in onDestroy.
 */
package com.bradetix.and.driverside.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.Manifest;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.GXBean;
import com.bradetix.and.driverside.data.bean.IncomeBean;
import com.bradetix.and.driverside.data.bean.InformationBean;
import com.bradetix.and.driverside.data.bean.JCcheckInBean;
import com.bradetix.and.driverside.data.bean.MapBean;
import com.bradetix.and.driverside.data.bean.RobBean;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.bradetix.and.driverside.data.bean.Smsponce;
import com.bradetix.and.driverside.data.bean.SmsponceInfoBean;
import com.bradetix.and.driverside.data.bean.UrlBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.service.RemoteService;
import com.bradetix.and.driverside.util.AnimUtil;
import com.bradetix.and.driverside.util.CommonUtils;
import com.bradetix.and.driverside.util.DensityUtil;
import com.bradetix.and.driverside.util.GlobalPositionInfo;
import com.bradetix.and.driverside.util.MyReceiverHome;
import com.bradetix.and.driverside.util.QiangDanBack;
import com.bradetix.and.driverside.util.ToastShow;
import com.bradetix.and.driverside.util.TtsUtil;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.bradetix.and.driverside.view.fragment.HomeDaijiaFragment;
import com.bradetix.and.driverside.view.fragment.OrderDingDanFragment;
import com.bradetix.and.driverside.view.fragment.TimerFragment;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * The four interfaces give this activity these callbacks: drawer item selection,
 * MyReceiverHome.Message through getMsg, a one-shot global layout pass that builds the panel
 * animation, and QiangDanBack through getClickBack.
 */
public class HomeActivity
        extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, MyReceiverHome.Message, ViewTreeObserver.OnGlobalLayoutListener, QiangDanBack {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    //头像
    ImageView MeImage;
    TextView integralText;
    TextView balanceText;
    @BindView(R.id.Yesterday_Text)
    TextView YesterdayText;
    @BindView(R.id.Today_Text)
    TextView TodayText;
    @BindView(R.id.Home_FrameLayout)
    AutoFrameLayout HomeFrameLayout;
    @BindView(R.id.DingDan_FrameLayout)
    AutoFrameLayout DingDanFrameLayout;
    @BindView(R.id.reflect_Button)
    Button reflectButton;


    /**
     * init assigns this twice: first in fragment(), then a fresh instance placed in
     * Home_FrameLayout. The second instance is the one that Home_FrameLayout() and the rob
     * callbacks call douserId on.
     */
    public HomeDaijiaFragment homeDaijiaFragment;
    @BindView(R.id.Yesterday_Layout)
    AutoLinearLayout YesterdayLayout;//左上角昨天的名字
    @BindView(R.id.Today_Layout)
    AutoLinearLayout TodayLayout;//左上角今天的名字
    @BindView(R.id.ZWSJ_container_Frame)
    FrameLayout ZWSJ_container_Frame;  //下拉容器fragment
    @BindView(R.id.ZWSJ_map_Frame)
    FrameLayout ZWSJ_map_Frame;  //地图容器fragment
    @BindView(R.id.ZWSJ_Layout)
    AutoLinearLayout ZWSJLayout;//闲置时间隐藏的容器布局
    @BindView(R.id.XS_Img)
    ImageView XSImg;//向下箭头
    @BindView(R.id.DZ_Text)
    TextView DZText;//定位位置


    //动画用的前前前前置变量
    ObjectAnimator animator;
    /**
     * onGlobalLayout sets this to the bottom_container height minus the ZWSJLayout height. For
     * example, heights of 900 and 120 px push ZWSJ_container_Frame down by 780 px.
     */
    float animFromY;
    /**
     * onAnimationEnd flips this after each start or reverse. While it is false the next
     * ZWSJ_Layout click plays the animator forward; while it is true the click reverses it.
     */
    boolean animEnd;

    @BindView(R.id.v_gap_line)
    View v_gap_line;

    private static final String TAG = "HomeActivity";
    //定位的按钮
    @BindView(R.id.iv_bt_location)
    ImageView ivBtLocation;
    /**
     * init creates this before posting either delayed message, because handleMessage and
     * MapJingWeiDu both dereference it.
     */
    DriveMapFragment mapViewFragment;

    @BindView(R.id.bottom_container)
    FrameLayout bottom_container;
    //控件提示++++++++++++++++++++
    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.actionbar_tv_right)
    TextView actionbarTvRight;
    @BindView(R.id.banban_text)
    TextView banbanText;
    /**
     * getInformation and dingdanYes both fill this from App.getInstance().
     */
    private App mApplication;
    private SmsponceInfoBean smsponceInfoBean;
    /**
     * getInformation copies this from the App's SmsponceInfoBean after each successful profile
     * load.
     */
    private String return_body;
    /**
     * The pattern "0.00" gives two fixed decimals, so a balance of 12.5 is shown as 12.50.
     */
    private DecimalFormat myformat;
    /**
     * The grab-order dialog is built once in init and reused. MyReceiver refills its text views
     * and listeners on each push.
     */
    Dialog bottomDialog = null;
    /**
     * This is null from onPause until onResume builds a new one. The check in handleMessage keeps
     * MSG_WHAT from re-posting to a handler that has been dropped.
     */
    Handler timerHandler = null;
    AlertDialog.Builder normalDialog;
    /**
     * The no-network dialog is built in init and only shown or dismissed by
     * IntenterBoradCastReceiver.
     */
    AlertDialog normalDia;
    /**
     * Both receivers are kept in fields so that onDestroy can unregister them.
     */
    BroadcastReceiver receiverq = null;
    private MyReceiver receiver = null;

    /**
     * timerHandler is created with this activity as its Callback, so its messages land here on the
     * main looper. MSG_RECOVERY_CAMERA recentres the map once. MSG_WHAT reloads markers when the
     * network is available and re-posts itself 5 seconds later, so one posted MSG_WHAT becomes a
     * repeating poll until the handler is cleared.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_RECOVERY_CAMERA: {//恢复地图视角到上次中心点
                mapViewFragment.recoveryCamera();
                break;
            }
            case MSG_WHAT: {
                if (JUtils.isNetWorkAvilable()) {
                    MapJingWeiDu();
                }
                if (timerHandler != null)
                    timerHandler.sendEmptyMessageDelayed(MSG_WHAT, 5 * 1000);
            }
            break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Message codes for timerHandler. init and onResume each post both of them with a 1 s delay.
     */
    protected static final int MSG_RECOVERY_CAMERA = 1;
    protected static final int MSG_WHAT = 0;

    /**
     * The order of steps matters: ButterKnife.bind must run before the bound fields such as
     * actionbarIvBack are used, and timerHandler and mapViewFragment must exist before messages
     * are posted. getInformation starts first, and its callback writes to header views that are
     * assigned a few lines below.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

        //==========获取用户信息=======
        getInformation();
        // This fills the @BindView fields from the activity's content view through
        // HomeActivity$$ViewBinder.
        ButterKnife.bind(this);

        //百度云的初始化
        App.getInstance().prepareYingYan();

        SharedPreferences sharedPreference = JUtils.getSharedPreference();
        NavigationView navigationView1 = (NavigationView) findViewById(R.id.nav_view);
        navigationView1.setNavigationItemSelectedListener(this);
        // The drawer header is inflated here in code, which is why its views are looked up on
        // headerView rather than bound.
        View headerView = navigationView1.inflateHeaderView(R.layout.nav_header_main);

        //头像设置用户信息
        MeImage = (ImageView) headerView.findViewById(R.id.Me_Image);
        integralText = (TextView) headerView.findViewById(R.id.integral_Text);
        balanceText = (TextView) headerView.findViewById(R.id.balance_Text);
        Name_Text = (TextView) headerView.findViewById(R.id.Name_Text);
        yue_Layout = (AutoLinearLayout) headerView.findViewById(R.id.yue_Layout);
        // Passing this as the Callback routes every message to handleMessage.
        timerHandler = new Handler(getMainLooper(), this);
        //余额点击事件
        yue_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, ReflectActivity.class);
                startActivity(intent);
            }
        });

        //头像点击事件
        MeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, ModifyMeActivity.class);
                startActivity(intent);
            }
        });
        // MyReceiver handles the action registered below and parses its count extra as JSON.
        receiver = new MyReceiver();
        //===========控件显示============
        actionbarIvBack.setImageResource(R.mipmap.menu);

        //注册广播，接收service推送的内容
        // Only a sender holding the app's signature-level permission, that is the app itself, reaches it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.and.xps.driverside.service.RemoteService");
        registerReceiver(receiver, filter, Manifest.permission.JPUSH_MESSAGE, null);

        fragment();
        income();
        actionbarTvRight.setText("创建订单");
        // The map fragment goes into ZWSJ_map_Frame. The location button and MSG_RECOVERY_CAMERA
        // both call recoveryCamera on this instance.
        mapViewFragment = new DriveMapFragment();
        CommonUtils.replaceFragment(R.id.ZWSJ_map_Frame, mapViewFragment, getSupportFragmentManager());
        // Both messages fire 1 s after start. From then on MSG_WHAT keeps re-posting itself every
        // 5 s.
        timerHandler.sendEmptyMessageDelayed(MSG_WHAT, 1000);
        timerHandler.sendEmptyMessageDelayed(MSG_RECOVERY_CAMERA, 1000);
        getHuoDong();

        // When a token is stored, its first 10 characters become the JPush alias. douserIdS later
        // clears that alias by setting an empty one.
        if (!TextUtils.isEmpty(JUtils.getSharedPreference().getString("Access_token", ""))) {

            String ming = JUtils.getSharedPreference().getString("Access_token", "");
            String substring = ming.substring(0, 10);
            JPushInterface.setAliasAndTags(this, substring, null, null);

        }

        // setMessage hands this activity in as the MyReceiverHome.Message callback. Its getMsg
        // shows Home_FrameLayout and hides DingDan_FrameLayout.
        myReceiver = new MyReceiverHome();
        IntentFilter mfilter = new IntentFilter();
        mfilter.addAction("com.nangch.broadcasereceiver.MYRECEIVER");
        registerReceiver(myReceiver, mfilter);
        myReceiver.setMessage(HomeActivity.this);


        // These lines replace whatever fragment() put in Home_FrameLayout. They also create
        // orderDaijiaFragment, which must exist before fragmendingdan calls doMore on it.
        orderDaijiaFragment = new OrderDingDanFragment();
        CommonUtils.replaceFragment(R.id.DingDan_FrameLayout, orderDaijiaFragment, getSupportFragmentManager());
        homeDaijiaFragment = new HomeDaijiaFragment();
        CommonUtils.replaceFragment(R.id.Home_FrameLayout, homeDaijiaFragment, getSupportFragmentManager());

        actionbarTvTitle.setText("UU泰行");
        // A driverType of "2" hides the create-order action and "1" shows it. Any other value,
        // including a missing one, leaves the layout's own visibility.
        if (sharedPreference.getString("driverType", "").equals("2")) {
            actionbarTvRight.setVisibility(View.GONE);

        } else if (sharedPreference.getString("driverType", "").equals("1")) {
            actionbarTvRight.setVisibility(View.VISIBLE);
        }
        // The drawer footer shows the installed version name with a V prefix.
        banbanText.setText("V" + JUtils.getAppVersionName());
        //显示订单状态
        dingdanYes();
        //判断用户是否打开网络
        registerBroadrecevicer();
        // The panel offset can only be measured after layout. onGlobalLayout removes this listener
        // as its first step, so it runs once.
        ZWSJ_container_Frame.getViewTreeObserver().addOnGlobalLayoutListener(this);
        //检测是否打开GPS
        if (!checkGPSIsOpen()) {
            // The dialog cannot be cancelled, so its only exit is the button that opens the
            // location settings screen.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("温馨提示");
            dialog.setMessage("请打开GPS后再次进入");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    dialogInterface.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }

        // isIgnoringBatteryOptimizations exists only from API 23. On older devices this whole
        // block is skipped.
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations("com.bradetix.and.driverside");
            //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
            if (!hasIgnored) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + "com.bradetix.and.driverside"));
                // Any exception from startActivity here, such as no activity matching the intent,
                // is logged and init carries on.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // The grab-order dialog is inflated once. Its child views are cached in fields so that
        // MyReceiver can refill them for each push without inflating again.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_qiangdan, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(false); // 外部点击取消
        bottomDialog.getWindow().setGravity(Gravity.CENTER);


        cancel_ImageView = contentView.findViewById(R.id.cancel_ImageView);
        time_TextView = (TextView) contentView.findViewById(R.id.time_TextView);
        mileage_TextView = contentView.findViewById(R.id.mileage_TextView);
        origin_TextView = contentView.findViewById(R.id.origin_TextView);
        end_TextView = contentView.findViewById(R.id.end_TextView);
        rob_TextView = contentView.findViewById(R.id.rob_TextView);

        // The button on the no-network dialog opens the data roaming settings screen. The dialog
        // is created here but shown only from IntenterBoradCastReceiver.
        normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("温馨提示");
        normalDialog.setMessage("当前网络不可用联网后重试");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent("android.settings.DATA_ROAMING_SETTINGS");
                        startActivity(intent);
                    }
                });

        normalDialog.setCancelable(false);
        normalDia = normalDialog.create();

        // getInformation and dingdanYes format balances with this.
        myformat = new DecimalFormat("0.00");
        // The Access_token read is discarded. Only userId is kept, in the private field.
        SharedPreferences sharedPreference1 = JUtils.getSharedPreference();
        sharedPreference1.getString("Access_token", "");
        userId = sharedPreference1.getString("userId", "");
    }

    /**
     * Only the GPS provider is checked, so having network-based location on does not count as
     * open.
     */
    private boolean checkGPSIsOpen() {
        //通过GPS定位判断
        boolean isOpen;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isOpen = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * A SUCCESS message builds a new dialog on each call; this local dialog shadows the
     * bottomDialog field inside onNext. It loads urlBean's image cropped to a circle. FAIL and any
     * other message show nothing, and errors are only logged.
     */
    void getHuoDong() {
        String Back = "1";
        UserNetWorks.getHuoDong(Back, new Subscriber<UrlBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(UrlBean urlBean) {
                if (urlBean.getMessage().equals("SUCCESS")) {
                    Dialog bottomDialog = new Dialog(HomeActivity.this, R.style.BottomDialog);
                    View contentView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_huodong, null);
                    bottomDialog.setContentView(contentView);

                    // contentView has layout params only after setContentView attaches it, which
                    // is why this comes after that call. The width is the screen width less
                    // DensityUtil.dp2px(16).
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                    layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(HomeActivity.this, 16);
                    layoutParams.bottomMargin = DensityUtil.dp2px(HomeActivity.this, 8);
                    contentView.setLayoutParams(layoutParams);

                    bottomDialog.setCanceledOnTouchOutside(true); // 外部点击取消
                    bottomDialog.getWindow().setGravity(Gravity.CENTER);
                    bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                    bottomDialog.show();

                    // The image is loaded after show(), into a view inside the dialog that is
                    // already visible.
                    ImageView tupian_Image = contentView.findViewById(R.id.tupian_Image);
                    Glide.with(HomeActivity.this)
                            .load(urlBean.getUrl())
                            .bitmapTransform(new CropCircleTransformation(HomeActivity.this))
                            .into(tupian_Image);

                    ImageView quxiao_Image = contentView.findViewById(R.id.quxiao_Image);
                    quxiao_Image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialog.dismiss();

                        }
                    });

                } else if (urlBean.getMessage().equals("FAIL")) {


                }

            }
        });
    }


    /**
     * Removing all pending messages and nulling the handler stops the 5 s poll while the screen is
     * paused. onResume creates a new handler and re-posts both messages.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
    }


    /**
     * Each receiver is unregistered and nulled, and the null checks skip any that were never
     * registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }

        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        if (receiverq != null) {
            unregisterReceiver(receiverq);
            receiverq = null;
        }
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    /**
     * The receiver reacts to connectivity changes by showing or dismissing normalDia.
     */
    private void registerBroadrecevicer() {
        receiverq = new IntenterBoradCastReceiver();
        IntentFilter netfilter = new IntentFilter();
        netfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiverq, netfilter);
    }


    /**
     * Each drawer item opens its activity, except check_in_item, which first asks the server
     * through JCcheckIn. The drawer is closed and true is returned for any item.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.reflect_item) {
            startActivity(new Intent(this, ReflectActivity.class));
        } else if (id == R.id.modify_item) {
            startActivity(new Intent(this, UpDPasswordActivity.class));
        } else if (id == R.id.recommend_item) {
            startActivity(new Intent(this, InvitationActivity.class));
        } else if (id == R.id.about_item) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.manual_item) {
            startActivity(new Intent(this, ManualActivity.class));

        } else if (id == R.id.order_item) {
            startActivity(new Intent(this, MyOrderActivity.class));
        } else if (id == R.id.ranking_item) {
            startActivity(new Intent(this, RankingActicity.class));
        } else if (id == R.id.check_in_item) {
            JCcheckIn();
        } else if (id == R.id.order_in_item) {
            startActivity(new Intent(this, OrderDownCodeActivity.class));
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * A FAIL return code opens DriverCheckInActivity, and SUCCESS only toasts the server's
     * message. Other codes and errors have no visible effect.
     */
    void JCcheckIn() {
        String token = "";
        UserNetWorks.getJCcheckIn(token, new Subscriber<JCcheckInBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(JCcheckInBean jCcheckInBean) {
                if (jCcheckInBean.getReturn_code().equals("FAIL")) {
                    CommonUtils.StartAc(HomeActivity.this, DriverCheckInActivity.class);

                } else if (jCcheckInBean.getReturn_code().equals("SUCCESS")) {

                    JUtils.Toast(jCcheckInBean.getReturn_msg());
                }
            }
        });

    }

    /**
     * HomeActivity$$ViewBinder wires seven views to this method, and it tells them apart by view
     * id.
     */
    @OnClick({R.id.actionbar_iv_back, R.id.Yesterday_Layout, R.id.actionbar_tv_right, R.id.ZWSJ_Layout, R.id.reflect_Button, R.id.Today_Layout, R.id.iv_bt_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Today_Layout:
                startActivity(new Intent(this, CapitalActivity.class));
                break;
            case R.id.Yesterday_Layout:
                startActivity(new Intent(this, CapitalActivity.class));
                break;
            // Clicks are ignored while the animation runs, so animEnd, which flips only when an
            // animation ends, stays in step with the panel. animator is assigned in
            // onGlobalLayout, so this case depends on the first layout pass having happened.
            case R.id.ZWSJ_Layout:
                if (animator.isRunning())
                    break;
                // If the panel has not been toggled yet, the animator plays forward from animFromY
                // to 0; after a toggle it reverses back. The arrow image is switched to match.
                if (!animEnd) {
                    animator.start();
                    //下移动
                    XSImg.setImageResource(R.drawable.xia_img);
                } else {
                    animator.reverse();
                    //上移动
                    XSImg.setImageResource(R.drawable.shang_img);
                }
                break;
            case R.id.actionbar_iv_back:
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);
                break;
            case R.id.actionbar_tv_right:

                // The create-order screen opens only while timerFragment's tv_online view is GONE.
                // Otherwise a toast prompts the driver to go online.
                if (timerFragment.tv_online.getVisibility() == View.GONE) {
                    startActivity(new Intent(this, ManuallyCreateOrderActivity.class));
                } else {

                    JUtils.Toast("请点击上线");
                }
                break;
            case R.id.check_in_item:
                CommonUtils.StartAc(this, DriverCheckInActivity.class);
                break;
            case R.id.iv_bt_location:
                //探测到"我"在哪里，
                mapViewFragment.recoveryCamera();
                break;
            case R.id.reflect_Button:
                douserIdS();
                break;
        }
    }

    /**
     * Logs out only when the server reports SUCCESS with an empty order list. It then blanks the
     * stored account keys, sets User_Login to false, stops tracking, opens LoginActivity with
     * zhanghao "2", stops RemoteService, clears the JPush alias and finishes. A null or non-empty
     * list instead shows a toast about an order in progress.
     */
    public void douserIdS() {
        String userId = "";
        UserNetWorks.getHomeSelect(userId, new Subscriber<SelectBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SelectBean selectBean) {
                if (selectBean.getReturn_code().equals("SUCCESS")) {
                    List<SelectBean.ReturnBodyBean> returnBody = selectBean.getReturn_body();
                    if (returnBody != null && returnBody.size() == 0) {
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

                        // commit writes synchronously, so the cleared values are stored before
                        // LoginActivity starts.
                        edit.commit();
                        //百度短程位置追踪
                        App.getInstance().stopTrackServer();
                        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                        intent.putExtra("zhanghao", "2");
                        startActivity(intent);

                        Intent stopIntent = new Intent(HomeActivity.this, RemoteService.class);
                        stopService(stopIntent);
                        //清空推送别名
                        JPushInterface.setAliasAndTags(HomeActivity.this, "", null, null);
                        finish();
                    } else {
                        ToastShow.getInstance(App.getInstance()).toastShow("有进行中订单,不能退出账号!");
                    }

                }

            }
        });
    }

    /**
     * Back closes an open drawer first. Only when the drawer is already closed does it fall
     * through to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Places a TimerFragment in timer_container and a HomeDaijiaFragment in Home_FrameLayout. The
     * timer starts in the 上班 state when the stored state string is non-empty, otherwise in 下班. The
     * bundle's userId and the access_token field both come from the launching intent's extras.
     */
    void fragment() {
        timerFragment = new TimerFragment();
        //代驾
        homeDaijiaFragment = new HomeDaijiaFragment();
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("userId", intent.getStringExtra("userId"));
        access_token = intent.getStringExtra("access_token");
        if (!TextUtils.isEmpty(JUtils.getSharedPreference().getString("state", ""))) {
            timerFragment.setWorkState(TimerFragment.CurrentWorkState.上班);
        } else {
            timerFragment.setWorkState(TimerFragment.CurrentWorkState.下班);
        }
        timerFragment.setArguments(bundle);
        CommonUtils.replaceFragment(R.id.timer_container, timerFragment, getSupportFragmentManager());
        CommonUtils.replaceFragment(R.id.Home_FrameLayout, homeDaijiaFragment, getSupportFragmentManager());
    }


    String access_token;
    private String userId;

    //收入展示
    void income() {
        // Rounds both income values to 2 places, half up, before display, so 7.468 becomes 7.47
        // and 5 becomes 5.00. The getY value fills YesterdayText and getT fills TodayText. A FAIL
        // code toasts the server message instead.
        String token = "";
        UserNetWorks.getIncome(token, new Subscriber<IncomeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(IncomeBean incomeBean) {
                        IncomeBean.ReturnBodyBean returnBody1 = incomeBean.getReturn_body();
                        if (incomeBean.getReturn_code().equals("SUCCESS")) {
                            BigDecimal bigDecimal = new BigDecimal(returnBody1.getY());
                            //拿到了想要的数值，但是我要进行一步四舍五入的功能。而且是变动型的四舍五入，即根据你的要求四舍五入到多少位
                            BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                            BigDecimal bigDecimal2 = new BigDecimal(returnBody1.getT());
                            //拿到了想要的数值，但是我要进行一步四舍五入的功能。而且是变动型的四舍五入，即根据你的要求四舍五入到多少位
                            BigDecimal bigDecimal3 = bigDecimal2.setScale(2, BigDecimal.ROUND_HALF_UP);
                            YesterdayText.setText("" + bigDecimal1);
                            TodayText.setText("" + bigDecimal3);
                        } else if (incomeBean.getReturn_code().equals("FAIL")) {

                            JUtils.Toast(incomeBean.getReturn_msg());
                        }

                    }
                }

        );
    }

    /**
     * These are child views of bottomDialog's content. init caches them and MyReceiver fills them
     * for each pushed order.
     */
    ImageView cancel_ImageView;//关闭弹窗的按钮

    TextView time_TextView;//时间展示
    TextView mileage_TextView;//距离展示
    TextView origin_TextView;//始发地展示
    TextView end_TextView;//目的地展示
    TextView rob_TextView;//抢单展示

    /**
     * fragment() sets this field, and onViewClicked reads its tv_online visibility before allowing
     * order creation.
     */
    TimerFragment timerFragment;
    MyReceiverHome myReceiver;
    TextView Name_Text;
    @BindView(R.id.timer_container)
    AutoFrameLayout timerContainer;
    AutoLinearLayout yue_Layout;


    /**
     * Refreshes the header, income, order count and visible panel. It then rebuilds the
     * timerHandler that onPause dropped and re-posts both 1 s messages.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //======网络更新数据信息=========
        getInformation();
        //========加载数据信息到界面上===========
        income();
        dingdanYes();
        douserId();
        timerHandler = new Handler(getMainLooper(), this);
        timerHandler.sendEmptyMessageDelayed(MSG_WHAT, 1000);
        timerHandler.sendEmptyMessageDelayed(MSG_RECOVERY_CAMERA, 1000);

    }

    /**
     * The QiangDanBack callback ignores its string and switches to the home panel, which refreshes
     * homeDaijiaFragment.
     */
    @Override
    public void getClickBack(String s) {
        Home_FrameLayout();
    }

    /**
     * This holds the last pushed order id, and each push overwrites it. The rob listeners read
     * this field when clicked, so a click grabs the most recently received order.
     */
    String orderId;


    /**
     * Chooses the visible panel from the current-order query. SUCCESS with an empty list shows the
     * order panel through fragmendingdan. SUCCESS with a null or non-empty list shows the home
     * panel. Other codes and errors change nothing.
     */
    public void douserId() {
        String userId = "";
        UserNetWorks.getHomeSelect(userId, new Subscriber<SelectBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SelectBean selectBean) {
                if (selectBean.getReturn_code().equals("SUCCESS")) {
                    List<SelectBean.ReturnBodyBean> returnBody = selectBean.getReturn_body();
                    if (returnBody != null && returnBody.size() == 0) {
                        fragmendingdan();
                    } else {
                        Home_FrameLayout();
                    }

                }

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }

    /**
     * The setData hook runs only the version update check in gengxin.
     */
    @Override
    protected void setData() {
        gengxin();
    }

    /**
     * msg is ignored. This swaps to the home panel without the homeDaijiaFragment.douserId refresh
     * that Home_FrameLayout() performs.
     */
    @Override
    public void getMsg(String msg) {
        DingDanFrameLayout.setVisibility(View.GONE);
        HomeFrameLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Runs once, after layout has given bottom_container and ZWSJLayout real heights. It parks
     * ZWSJ_container_Frame at animFromY and builds the animator from animFromY to 0 with AnimUtil,
     * targeted at that container.
     */
    @Override
    public void onGlobalLayout() {
        // The listener is removed first so that later layout passes do not rebuild the animator or
        // reset the panel's offset.
        ZWSJ_container_Frame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        //计算下移的距离
        float toY = 0f;
        animFromY = bottom_container.getHeight() - ZWSJLayout.getHeight();
        ZWSJ_container_Frame.setTranslationY(animFromY);
        animator = AnimUtil.getTransUpYAnim(animFromY, toY);
        animator.setTarget(ZWSJ_container_Frame);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The flip happens only when a run ends. Together with the isRunning check in
                // onViewClicked, this keeps each click to one toggle.
                animEnd = !animEnd;
            }
        });
    }

    /**
     * Parses the count extra as a JSON push. pushType BOD or ET with a non-empty orderId vibrates,
     * rings, speaks the description and fills bottomDialog with the order. cancel-order finishes
     * the activity, and init-create-order shows the home panel plus an alert. A null count returns
     * early, and a missing JSON key throws JSONException, which is logged and ends handling.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String count = intent.getExtras().getString("count");
            if (count == null) return;
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(count);
                if (jsonObject.getString("pushType").equals("BOD") || jsonObject.getString("pushType").equals("ET")) {
                    if (!TextUtils.isEmpty(jsonObject.getString("orderId"))) {


                        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                        // The pattern alternates off and on durations in milliseconds: wait 100,
                        // buzz 400, wait 100, buzz 400, about 1 s in total. A repeat index of -1
                        // plays it once.
                        long[] pattern = {100, 400, 100, 400};   // OFF/ON/OFF/ON/...
                        vibrator.vibrate(pattern, -1);
                        startAlarm();


                        // Both branches fill the dialog in the same way. When it is already
                        // showing, the open dialog is refilled with the newer order instead of
                        // calling show() again.
                        if (bottomDialog.isShowing()) {


                            TtsUtil.getInstance().startSpeaking("" + jsonObject.getString("description"));
                            // The listeners are replaced on every push, so only the latest
                            // handlers stay attached to the cached views.
                            cancel_ImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialog.dismiss();
                                }
                            });
                            douserId();
                            time_TextView.setText(jsonObject.getString("startTimeText"));
                            mileage_TextView.setText("" + jsonObject.getString("description"));
                            origin_TextView.setText(jsonObject.getString("startAddress"));
                            end_TextView.setText(jsonObject.getString("endAddress"));
                            orderId = jsonObject.getString("orderId");
                            // The click reads the orderId field when it happens, not the value
                            // captured at this push.
                            rob_TextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Map<String, Object> map = new HashMap<>();
                                    map.put("access-token", access_token);
                                    map.put("orderId", orderId);

                                    // SUCCESS closes the dialog, toasts, shows the home panel and
                                    // refreshes homeDaijiaFragment. FAIL toasts and closes the
                                    // dialog. Errors are only logged, so the dialog stays open.
                                    UserNetWorks.getHomeRob(orderId, new Subscriber<RobBean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                        }

                                        @Override
                                        public void onNext(RobBean robBean) {
                                            if (robBean.getReturn_code().equals("SUCCESS")) {

                                                bottomDialog.dismiss();
                                                JUtils.Toast(robBean.getReturn_msg());
                                                DingDanFrameLayout.setVisibility(View.GONE);
                                                HomeFrameLayout.setVisibility(View.VISIBLE);
                                                homeDaijiaFragment.douserId();

                                            } else if (robBean.getReturn_code().equals("FAIL")) {

                                                JUtils.Toast(robBean.getReturn_msg());
                                                bottomDialog.dismiss();

                                            }
                                        }
                                    });
                                }
                            });

                        } else {
                            // When the dialog is not showing, it is shown first and then filled in
                            // the same way as the branch above.
                            bottomDialog.show();
                            douserId();
                            TtsUtil.getInstance().startSpeaking("" + jsonObject.getString("description"));
                            cancel_ImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialog.dismiss();
                                }
                            });

                            time_TextView.setText(jsonObject.getString("startTimeText"));
                            mileage_TextView.setText("" + jsonObject.getString("description"));
                            origin_TextView.setText(jsonObject.getString("startAddress"));
                            end_TextView.setText(jsonObject.getString("endAddress"));
                            orderId = jsonObject.getString("orderId");
                            rob_TextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Map<String, Object> map = new HashMap<>();
                                    map.put("access-token", access_token);
                                    map.put("orderId", orderId);

                                    UserNetWorks.getHomeRob(orderId, new Subscriber<RobBean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                        }

                                        @Override
                                        public void onNext(RobBean robBean) {
                                            if (robBean.getReturn_code().equals("SUCCESS")) {

                                                bottomDialog.dismiss();
                                                JUtils.Toast(robBean.getReturn_msg());
                                                DingDanFrameLayout.setVisibility(View.GONE);
                                                HomeFrameLayout.setVisibility(View.VISIBLE);
                                                homeDaijiaFragment.douserId();

                                            } else if (robBean.getReturn_code().equals("FAIL")) {

                                                JUtils.Toast(robBean.getReturn_msg());
                                                bottomDialog.dismiss();

                                            }
                                        }
                                    });
                                }
                            });


                        }

                    }
                } else if (jsonObject.getString("pushType").equals("cancel-order")) {

                    // A cancel-order push finishes this activity. The receivers are unregistered
                    // in onDestroy.
                    finish();
                } else if (jsonObject.getString("pushType").equals("init-create-order")) {

                    //手动创建订单===============================
                    Home_FrameLayout();
                    // This local builder shadows the normalDialog field, so the prebuilt
                    // no-network dialog is left untouched.
                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(HomeActivity.this);
                    normalDialog.setTitle("订单");
                    normalDialog.setMessage(jsonObject.getString("description"));

                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });


                    normalDialog.setCancelable(false);
                    normalDialog.show();

                    TtsUtil.getInstance().startSpeaking("" + jsonObject.getString("description"));

                }


            } catch (JSONException e) {

                e.printStackTrace();

            }

        }
    }

    private PowerManager powerManager = null;

    /**
     * Compares the server's version, parsed with Integer.valueOf, against the installed version
     * code. A higher server value shows a non-cancelable dialog that can open data.getAndroid_Url
     * with ACTION_VIEW. For example, server "42" against installed 41 prompts the driver, while 41
     * or lower does nothing.
     */
    void gengxin() {
        String Back = "1";
        UserNetWorks.getGengXin(Back, new Subscriber<GXBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(GXBean gxBean) {
                GXBean.DataBean data = gxBean.getData();
                if (gxBean.getMessage().equals("SUCCESS")) {

                    if (Integer.valueOf(data.getVersion()) > JUtils.getAppVersionCode()) {

                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(HomeActivity.this);
                        normalDialog.setTitle("版本更新");
                        normalDialog.setMessage("请前往应用商店下载");

                        normalDialog.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.setData(Uri.parse(data.getAndroid_Url()));
                                        startActivity(intent);
                                    }
                                });

                        normalDialog.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                        normalDialog.setCancelable(false);
                        normalDialog.show();

                    }

                } else if (gxBean.getMessage().equals("FAIL")) {


                }

            }
        });
    }

    /**
     * Shows the order panel, hides the home panel and asks orderDaijiaFragment to load through
     * doMore, so init must already have created that fragment.
     */
    public void fragmendingdan() {
        DingDanFrameLayout.setVisibility(View.VISIBLE);
        HomeFrameLayout.setVisibility(View.GONE);
        orderDaijiaFragment.doMore();

    }

    /**
     * The inverse of fragmendingdan: it shows the home panel and refreshes homeDaijiaFragment
     * through its douserId.
     */
    public void Home_FrameLayout() {

        DingDanFrameLayout.setVisibility(View.GONE);
        HomeFrameLayout.setVisibility(View.VISIBLE);
        homeDaijiaFragment.douserId();


    }


    OrderDingDanFragment orderDaijiaFragment;


    /**
     * Shows normalDia when there is no active network or it is not available. It dismisses the
     * dialog when the active network is Wi-Fi, Ethernet or mobile; any other network type leaves
     * it as it is.
     */
    public class IntenterBoradCastReceiver extends BroadcastReceiver {
        private ConnectivityManager mConnectivityManager;
        private NetworkInfo netInfo;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                netInfo = mConnectivityManager.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isAvailable()) {

                    /////////////网络连接
                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                        normalDia.dismiss();

                        ///WiFi网络
                    } else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        normalDia.dismiss();
                        ///有线网络
                    } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        normalDia.dismiss();
                        ///////手机流量
                    }
                } else {
                    normalDia.show();

                    ///////网络断开
                }
            }

        }
    }

    Vibrator vibrator;

    /**
     * Plays the default notification sound once. It returns silently when the device has no
     * default notification URI.
     */
    public void startAlarm() {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (notification == null) return;
        Ringtone r = RingtoneManager.getRingtone(this, notification);
        r.play();
    }

    //获取个人信息
    void getInformation() {

        // On SUCCESS, stores balance, points, avatar URL, name, phone, sex, general income, online
        // time and age in preferences, then shows the name. The balance is shown formatted to two
        // decimals, so "8.5" appears as ￥8.50. Errors are swallowed without logging.
        String username = "";
        UserNetWorks.getInformation(username, new Subscriber<InformationBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(InformationBean informationBean) {
                InformationBean.ReturnBodyBean returnBody = informationBean.getReturn_body();
                if (informationBean.getReturn_code().equals("SUCCESS")) {
                    SharedPreferences.Editor edit = JUtils.getSharedPreference().edit();
                    edit.putString("SJ_balance", returnBody.getBalance());
                    edit.putString("SJ_enablePoint", returnBody.getEnablePoint());
                    edit.putString("headImg", returnBody.getHeadImg());
                    edit.putString("name", returnBody.getName());
                    edit.putString("userPhone", returnBody.getUserPhone());
                    edit.putString("SJ_sex", returnBody.getSex());
                    edit.putString("SJ_generalIncome", returnBody.getGeneralIncome() + "");
                    edit.putString("totalOnlineTime", returnBody.getTotalOnlineTime() + "");
                    edit.putString("SJ_age", returnBody.getAge() + "");

                    edit.commit();
                    Name_Text.setText(returnBody.getName());
                    mApplication = App.getInstance();
                    smsponceInfoBean = mApplication.getSmsponceInfoBean();
                    return_body = smsponceInfoBean.getReturn_body();
                    balanceText.setText("￥" + returnBody.getBalance());
                    double v = Double.parseDouble(returnBody.getBalance());
                    balanceText.setText("￥" + myformat.format(v));
                    //设置头像事件
                    String data = returnBody.getHeadImg();
                    // Disk and memory caching are both off, so a new avatar at the same URL is
                    // fetched again. The logo is shown while the image loads.
                    Glide.with(HomeActivity.this)
                            .load(data)
                            .placeholder(R.mipmap.logo)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .bitmapTransform(new CropCircleTransformation(HomeActivity.this))
                            .into(MeImage);
                }
            }
        });

    }

    //订单完成量
    void dingdanYes() {
        // On SUCCESS, stores the count under xingji, shows it with the 单 suffix and hands the
        // response to App. It then re-renders the balance from the SJ_balance preference that
        // getInformation writes, so "20" appears as ￥20.00.
        String token = "";
        UserNetWorks.dingdanYes(token, new Subscriber<Smsponce>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Smsponce smsponce) {
                if (smsponce.getReturn_code().equals("SUCCESS")) {
                    SharedPreferences sharedPreference1 = JUtils.getSharedPreference();
                    SharedPreferences.Editor edit = sharedPreference1.edit();
                    edit.putString("xingji", smsponce.getReturn_body() + "");
                    edit.commit();
                    integralText.setText(smsponce.getReturn_body() + "单");
                    mApplication = App.getInstance();
                    mApplication.putSmsponceMessage(smsponce);

                    double v1 = Double.parseDouble(sharedPreference1.getString("SJ_balance", ""));
                    balanceText.setText("￥" + myformat.format(v1));
                }
            }
        });
    }

    //获取其他司机经纬度
    public void MapJingWeiDu() {
        // Markers are cleared before the location checks. When no global position or BDLocation
        // exists yet, the map is left empty rather than showing the previous poll's drivers.
        mapViewFragment.removeMarkers();

        GlobalPositionInfo gps = App.getInstance().getGloPosinfo();
        if (gps == null) return;

        BDLocation geocode = gps.bdLocation;
        if (geocode == null) return;

        DZText.setText(geocode.getAddress().address);
        SharedPreferences sharedPreference = JUtils.getSharedPreference();
        // Latitude, longitude and the stored driverType are sent as strings. Only a SUCCESS
        // response with a non-empty list places markers, and FAIL toasts the server message.
        UserNetWorks.getMapJingWeiDu("" + geocode.getLatitude(), "" + geocode.getLongitude(), sharedPreference.getString("driverType", ""), new Subscriber<MapBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(MapBean mapBean) {
                if (mapBean.getReturn_code().equals("SUCCESS")) {

                    if (mapBean.getReturn_body() != null && mapBean.getReturn_body().size() > 0) {
                        placeMarker(mapBean);
                    }
                } else if (mapBean.getReturn_code().equals("FAIL")) {

                    JUtils.Toast(mapBean.getReturn_msg());
                }
            }
        });


    }

    //填充地图
    void placeMarker(MapBean mapBean) {
        // Each driver is placed at its latest location. workState "2" uses addMarker and "1" uses
        // addMarkerMl, and any other state places no marker.
        for (int i = 0; i < mapBean.getReturn_body().size(); i++) {
            MapBean.ReturnBodyBean bodyBean = mapBean.getReturn_body().get(i);
            MapBean.ReturnBodyBean.LatestLocationBean latest_location = bodyBean.getLatest_location();


            LatLng latLng = new LatLng(latest_location.getLatitude(), latest_location.getLongitude());

            if (bodyBean.getWorkState().equals("2")) {

                mapViewFragment.addMarker(latLng, bodyBean.getEntity_desc());
            } else if (bodyBean.getWorkState().equals("1")) {

                mapViewFragment.addMarkerMl(latLng, bodyBean.getEntity_desc());
            }

        }


    }


}
