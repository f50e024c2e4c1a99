/*
 * Drives the on-trip screen for one order: it shows driving distance, waiting time and fare, and
 * turns the driver's button taps into server calls that start waiting, settle a ZhuanChe fare or
 * settle a normal fare. Order data arrives through fillparams, which sets orderId, the start-off
 * time used as the start of the distance query, and the User flag and hiring time used later.
 * Distance comes from the Baidu trace client through requestTotalDrivingMiles and is held in
 * distanceMeter, which getPayment then submits. onDestroy cancels each subscription still active
 * in subscriptions, removes pending handler messages and releases the view bindings.
 */
package com.bradetix.and.driverside.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.track.CacheTrackInfo;
import com.baidu.trace.api.track.DistanceRequest;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.QueryCacheTrackRequest;
import com.baidu.trace.api.track.QueryCacheTrackResponse;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.activity.PaymentActivity;
import com.bradetix.and.driverside.activity.ZhuanChePaymentActivity;
import com.bradetix.and.driverside.data.bean.ClickBean;
import com.bradetix.and.driverside.data.bean.MileageBean;
import com.bradetix.and.driverside.data.bean.PaymentBean;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.bean.ZhuangCheBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.ClickBack;
import com.bradetix.and.driverside.util.GlobalPositionInfo;
import com.bradetix.and.driverside.view.MainActivity;
import com.bradetix.and.driverside.view.base.BaseFragment;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Views come from ButterKnife.bind in setData, so the BindView fields stay null until setData runs
 * and are null again after onDestroy.
 */
public class ClickSetoutFragmen extends BaseFragment {

    @BindView(R.id.Payment_Button)
    Button PaymentButton;
    @BindView(R.id.XianShi_Layout)
    AutoLinearLayout XianShiLayout;
    @BindView(R.id.ZhuanChe_Button)
    Button ZhuanCheButton;
    @BindView(R.id.tv_drivingTime_amount)
    public TextView tvDrivingTimeAmount;
    @BindView(R.id.tv_waitingTime_amount)
    TextView tvWaitingTimeAmount;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    // 点击等待啊 传到父级 activty 从父级activity开始计时
    @BindView(R.id.bt_continueDrive)
    Button ClickStartButton;
    @BindView(R.id.tv_miles_amount)
    TextView tvMilesAmount;
    /**
     * True when the order's hiring time is anything but "0"; set by fillparams.
     */
    boolean JS;
    /**
     * The host activity seen as a ClickBack; startWait uses it to switch to waiting, and
     * releaseActivity drops it.
     */
    ClickBack clickBack;

    Unbinder unbinder;
    ProcessOption processOption;
    App trackApp;
    //轨迹客户端
    LBSTraceClient mClient;
    /**
     * The only message sent to handler here, once, one second after init.
     */
    private static final int HANDLER_REFRESH = 1;
    Handler handler = null;
    // 轨迹追踪开始时间
    long startOffTime;

    //鹰眼
    LBSTraceClient mTraceClient;
    Trace trace;
    DistanceRequest distanceRequest;
    /**
     * Trip distance in whole meters, raised to at least what the mileage label shows once a
     * distance callback has run; 0 until then, and this is the value getPayment sends.
     */
    int distanceMeter = 0;

    SelectBean.ReturnBodyBean selectBean;
    private String orderId;
    /**
     * Requests to cancel in onDestroy; entries are never removed, so finished ones stay in the
     * list and are skipped there.
     */
    ArrayList<Subscription> subscriptions = new ArrayList<>();
    /**
     * "0" unless fillparams finds a user id other than "0", then "1"; passed to PaymentActivity as
     * the User extra.
     */
    String User = "0";

    @Override
    public void onClick(View v) {

    }

    /**
     * Drops the fragment's reference to the host activity.
     */
    public void releaseActivity() {
        if (clickBack != null) {
            clickBack = null;
        }
    }

    /**
     * Sets the order used by every request here; fillparams overwrites it with the bean's order
     * id.
     */
    public void setId(String orderId) {
        this.orderId = orderId;
    }

    @RequiresApi(api = 3)
    @Override
    protected void init(View view) {
        // The host activity must implement ClickBack, or this cast throws ClassCastException.
        clickBack = (ClickBack) getActivity();

        // The Handler runs on the main looper with this fragment as its callback and gets one
        // delayed HANDLER_REFRESH message; onDestroy removes any message still queued.
        handler = new Handler(Looper.getMainLooper(), this);
        handler.sendEmptyMessageDelayed(HANDLER_REFRESH, 1000);

        trackApp = App.getInstance();
        mClient = trackApp.mClient;
        // Built for the app's trace entity; JSDialog reuses it to ask whether track points are
        // still cached locally before settling.
        queryCacheTrackRequest = new QueryCacheTrackRequest(0, App.serviceId, trackApp.mTrace.getEntityName());
        // Correction applied to every distance query: denoising, map matching, a radius threshold
        // of 55 and driving mode.
        processOption = new ProcessOption();
        processOption.setNeedDenoise(true);
        processOption.setNeedMapMatch(true);
        processOption.setRadiusThreshold(55);
        processOption.setTransportMode(TransportMode.driving);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void setData(View view) {
        unbinder = ButterKnife.bind(this, view);
        mTraceClient = App.getInstance().mClient;
        trace = App.getInstance().mTrace;
        // setData runs the distance query right away, so distanceRequest must exist first.
        // startOffTime is set by fillparams, so this first query starts at the trip's departure.
        distanceRequest = new DistanceRequest(2, App.serviceId, trace.getEntityName());

        requestTotalDrivingMiles(startOffTime);


        SharedPreferences preferences = JUtils.getSharedPreference();
        // driverType "2" hides XianShiLayout and shows the ZhuanChe button, "1" hides that button,
        // and any other value, including the empty default, keeps the layout's own visibility.
        String s = preferences.getString("driverType", "");
        if (s.equals("2")) {
            XianShiLayout.setVisibility(View.GONE);
            ZhuanCheButton.setVisibility(View.VISIBLE);
        } else if (s.equals("1")) {
            ZhuanCheButton.setVisibility(View.GONE);
        }

    }

    /**
     * Hiring time as text, copied in fillparams and sent by costMileage.
     */
    String shijian;
    /**
     * Public so a caller can set it; costMileage sends it as it stands.
     */
    public String time;

    // 乘客 的信息
    public void fillparams(SelectBean.ReturnBodyBean selectbean) {
        // If this runs after setData, the first distance query in setData uses a startOffTime of
        // 0.
        selectBean = selectbean;

        // This throws if the bean has no user id, hiring time or numeric start-off time.
        if (!selectbean.getUserId().equals("0")) {
            User = "1";
        }
        orderId = selectBean.getOrderId();
        // "0" means the order has not set off yet, so the trip counts from now.
        startOffTime = "0".equals(selectBean.getStartOffTime()) ? System.currentTimeMillis() / 1000 : Long.valueOf(selectBean.getStartOffTime());
        shijian = "" + selectBean.getHiringTime();
        if (!(selectBean.getHiringTime().equals("0"))) {
            JS = true;
        } else {
            JS = false;
        }

    }


    @Override
    protected int getRes() {
        return R.layout.fragmen_clicksetout;
    }

    // 等待收费
    public void dengdai() {
        // Reports the order as waiting, with "0" as the second argument; on SUCCESS the label
        // shows the server's wait time divided by 60, and on FAIL the same request is sent again
        // at once, repeating until a non-FAIL response or an error arrives.
        subscriptions.add(UserNetWorks.continueDrive(orderId, "0", new Subscriber<ClickBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ClickBean bean) {
                ClickBean.ReturnBodyBean body = bean.getReturn_body();

                if (bean.getReturn_code().equals("SUCCESS")) {


                    tvWaitingTimeAmount.setText(String.valueOf(body.getWaitTime() / 60));

                } else if (bean.getReturn_code().equals("FAIL")) {
                    dengdai();
                }
            }
        }));
    }


    /**
     * Formats a count of seconds as hh:mm:ss and pads each part below 10 with a zero, e.g. "3725"
     * gives 1 hour, 125 % ... 60 = 2 minutes and 5 seconds, so "01:02:05"; hours are not capped,
     * so "360000" gives "100:00:00", and a non-numeric string throws NumberFormatException.
     */
    public String translate(String second) {


        int hours = 0;
        int minute = 0;
        int second1 = 0;

        hours = Integer.parseInt(second) / 3600;
        minute = Integer.parseInt(second) % 3600 / 60;
        second1 = Integer.parseInt(second) % 3600 % 60;

        StringBuffer sb = new StringBuffer();
        sb.append((hours < 10 ? "0" + hours : hours) + ":");
        sb.append((minute < 10 ? "0" + minute : minute) + ":");
        sb.append(second1 < 10 ? "0" + second1 : second1);

        return sb.toString();
    }

    //点击
    @OnClick({R.id.bt_continueDrive, R.id.Payment_Button, R.id.ZhuanChe_Button})
    public void onViewClicked(View view) {
        // Each of the three buttons first checks for a network and only shows a toast when none is
        // found; any other id does nothing.
        switch (view.getId()) {
            case R.id.bt_continueDrive:
                //继续计费
               if(JUtils.isNetWorkAvilable()){
                   startWait();
               }else{
                   Toast.makeText(getActivity(), "当前无可用网络！", Toast.LENGTH_LONG).show();
               }

                break;
            case R.id.ZhuanChe_Button:
               if(JUtils.isNetWorkAvilable()){
                   startWaitZC();
               }else{
                   Toast.makeText(getActivity(), "当前无可用网络！", Toast.LENGTH_LONG).show();
               }
                break;
            case R.id.Payment_Button:
                //乘客结算
               if(JUtils.isNetWorkAvilable()){
                   JSDialog();
               }else{
                   Toast.makeText(getActivity(), "当前无可用网络！", Toast.LENGTH_LONG).show();
               }
               break;
        }
    }


    QueryCacheTrackRequest queryCacheTrackRequest;

    /**
     * On confirm it asks the trace client for cached, not yet uploaded track points; while the
     * first result still holds any, it only shows a toast, otherwise it shows the activity's
     * progress dialog and calls getPayment, which sends distanceMeter from the last distance
     * callback.
     */
    void JSDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());  //先得到构造器
        builder.setTitle("提示"); //设置标题
        builder.setMessage("请确认进入费用结算"); //设置内容


        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { //设置确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mClient.queryCacheTrack(queryCacheTrackRequest, new OnTrackListener() {

                    //缓存轨迹查询回调函数
                    @Override
                    public void onQueryCacheTrackCallback(QueryCacheTrackResponse response) {
                        super.onQueryCacheTrackCallback(response);


                        // Reads only the first entry of the result; a failed or empty result
                        // counts as nothing waiting to be uploaded.
                        List<CacheTrackInfo> result = response.getResult();
                        if (result != null && result.size() > 0 && result.get(0).getTotal() > 0) {
                            JUtils.Toast("请稍后正在补传行驶路程请稍后！");

                        } else {
                            // The query answers asynchronously, so the fragment may be detached by
                            // now.
                            if (getActivity() == null) {
                                return;
                            }
                            ((MainActivity) getActivity()).showDialog();
                            getPayment();

                        }


                    }

                });


            }

        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() { //设置取消按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }


        });
        //参数都设置完成了，创建并显示出来
        builder.show();
    }

    /**
     * Hides rather than removes the fragment, and the back-stack entry lets a back press show it
     * again.
     */
    public void hide() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.hide(this);
        transaction.commit();
    }

    /**
     * On SUCCESS it tells the host through ClickBack to enter waiting for this order, passing "2";
     * FAIL changes nothing, and errors only print a stack trace.
     */
    void startWait() {

        subscriptions.add(UserNetWorks.getStartWait(orderId, new Subscriber<SmsResponce>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SmsResponce responce) {

                if (responce.getReturn_code().equals("SUCCESS")) {

                    //进入等待
                    clickBack.getWaitforBack(orderId, "2");

                } else if (responce.getReturn_code().equals("FAIL")) {

                }
            }
        }));
    }

    /**
     * Uses the same confirmation as JSDialog but for the ZhuanChe flow: the network is checked
     * again on confirm, and on SUCCESS the server's total goes to ZhuanChePaymentActivity as the
     * "jine" extra and the host activity finishes.
     */
    void startWaitZC() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());  //先得到构造器
        builder.setTitle("提示"); //设置标题
        builder.setMessage("请确认进入费用结算"); //设置内容


        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { //设置确定按钮
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if(JUtils.isNetWorkAvilable()){

                    if (getActivity() == null) {
                        return;
                    }
                    ((MainActivity) getActivity()).showDialog();
                    UserNetWorks.startWaitZC(orderId, new Subscriber<ZhuangCheBean>() {
                        @Override
                        public void onStart() {
                            // Tracked so that onDestroy cancels it before the activity is gone.
                            subscriptions.add(this);
                        }

                        @Override
                        public void onCompleted() {
                            ((MainActivity) getActivity()).dissmisDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ((MainActivity) getActivity()).dissmisDialog();
                        }

                        @Override
                        public void onNext(ZhuangCheBean bean) {
                            ZhuangCheBean.ReturnBodyBean returnBody = bean.getReturn_body();
                            if (bean.getReturn_code().equals("SUCCESS")) {
                                Intent intent = new Intent(getActivity(), ZhuanChePaymentActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("jine", returnBody.getTotalMoney() + "");
                                startActivity(intent);
                                getActivity().finish();
                                dialog.dismiss();
                                ((MainActivity) getActivity()).dissmisDialog();
                            } else if (bean.getReturn_code().equals("FAIL")) {
                            }
                        }
                    });
                }else{
                    dialog.dismiss();
                    Toast.makeText(getActivity(), "当前无可用网络！", Toast.LENGTH_LONG).show();
                }
            }

        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() { //设置取消按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        //参数都设置完成了，创建并显示出来
        builder.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除订阅
        Flowable.just(subscriptions).flatMap(list -> Flowable.fromIterable(list))
                .forEach(new Consumer<Subscription>() {
                    // Subscriptions that have already finished are skipped; the rest are cancelled
                    // so their callbacks no longer reach this fragment's views.
                    @Override
                    public void accept(@NonNull Subscription subscription) throws Exception {
                        if (!subscription.isUnsubscribed())
                            subscription.unsubscribe();
                    }
                });
        // handler is null afterwards, so nothing may send to it once the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;

        if (unbinder != null)
            unbinder.unbind();
        unbinder = null;
        // unbind already nulls XianShiLayout; this line also covers the case where unbinder was
        // never set.
        XianShiLayout = null;
    }

    //鹰眼总里程
    public void requestTotalDrivingMiles(long startTime) {
        // Queries the processed distance from startTime up to now, both in seconds since the
        // epoch.
        distanceRequest.setStartTime(startTime);
        distanceRequest.setEndTime(System.currentTimeMillis() / 1000);
        distanceRequest.setProcessed(true);
        // 设置纠偏选项
        distanceRequest.setProcessOption(processOption);
        // 设置里程补偿方式
        distanceRequest.setSupplementMode(SupplementMode.driving);
        mTraceClient.queryDistance(distanceRequest, new OnTrackListener() {

            @Override
            public void onDistanceCallback(DistanceResponse response) {
                // The distance comes back in meters; the label shows kilometers rounded half-up to
                // three places, e.g. 12345.6 m gives 12.346.
                BigDecimal bigDecimal = new BigDecimal(response.getDistance() / 1000.0);
                distanceMeter = (int) (response.getDistance());
                double distance = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                // The label is only raised, never lowered, and it must already hold a number or
                // parseDouble throws; e.g. a label of "5.0" with a 6000 m response becomes "6.0".
                if (tvMilesAmount != null && ((Double.parseDouble(tvMilesAmount.getText().toString() + "") * 1000) < distanceMeter) && (Integer.valueOf((int) distance) != null)) {
                    tvMilesAmount.setText(distance + "");
                    Log.e("distanceMeter", "tvMilesAmount");
                }
                // distanceMeter then takes the larger of the response and the label, e.g. a label
                // of "5.0" with a 4200 m response leaves distanceMeter at 5000.
                distanceMeter = (int) (response.getDistance());
                if (tvMilesAmount != null && (Double.parseDouble(tvMilesAmount.getText().toString()) * 1000 > distanceMeter)) {
                    distanceMeter = (int) (Double.parseDouble(tvMilesAmount.getText().toString()) * 1000);
                    Log.e("distanceMeter", distanceMeter + "");
                }
                if (TextUtils.isEmpty(distanceMeter + "")) {
                    distanceMeter = 0;
                }



            }

        });
    }

    /**
     * Fare parts from the last successful getPayment, kept as text for PaymentActivity's extras.
     */
    String startingPrice;
    String mileageFee;
    String dustance;
    String waitTime;
    String waitMoney;
    String totalMoney;
    String returnFee;

    /**
     * Reads longitude and latitude from the app's global bdLocation before the request, so a
     * location must already be there; every callback path that still has an activity dismisses the
     * progress dialog shown by JSDialog.
     */
    void getPayment() {
        GlobalPositionInfo positionInfo = App.getInstance().getGloPosinfo();
        subscriptions.add(UserNetWorks.getPayment(orderId, String.valueOf(distanceMeter), positionInfo.bdLocation.getLongitude()
                + "", positionInfo.bdLocation.getLatitude() + "", new Subscriber<PaymentBean>() {
            @Override
            public void onCompleted() {
                if (getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).dissmisDialog();

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                if (getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).dissmisDialog();

            }

            @Override
            public void onNext(PaymentBean bean) {
                Log.e("PaymentBean", bean.toString());
                PaymentBean.ReturnBodyBean returnBody = bean.getReturn_body();

                // On SUCCESS the fare parts, orderId, User and the submitted meters go to
                // PaymentActivity and the host activity finishes; on FAIL the server's message is
                // shown in a toast.
                if (bean.getReturn_code().equals("SUCCESS")) {


                    startingPrice = returnBody.getStartingPrice() + "";
                    mileageFee =   returnBody.getMileageFee() + "";
                    dustance =  returnBody.getDistance() + "";
                    waitTime =    returnBody.getWaitTime()+ "";
                    waitMoney =    returnBody.getWaitMoney() + "";
                    totalMoney =   returnBody.getTotalMoney() + "";


                    if (getActivity() == null) {
                        return;
                    }
                    ((MainActivity) getActivity()).dissmisDialog();
                    Intent intent = new Intent(getActivity(), PaymentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("User", User);
                    intent.putExtra("M", distanceMeter + "");
                    intent.putExtra("startingPrice", startingPrice);
                    intent.putExtra("mileageFee",mileageFee);
                    intent.putExtra("dustance",dustance);
                    intent.putExtra("waitTime",waitTime);
                    intent.putExtra("waitMoney",waitMoney);
                    intent.putExtra("totalMoney",totalMoney);
                    intent.putExtra("returnFee",returnFee);

                    intent.putExtra("JS", "ture");
                    startActivity(intent);
                    getActivity().finish();
                } else if (bean.getReturn_code().equals("FAIL")) {
                    if (getActivity() == null) {
                        return;
                    }
                    ((MainActivity) getActivity()).dissmisDialog();
                    JUtils.Toast(bean.getReturn_msg());
                }
            }
        }));
    }

    // 费用
    public void costMileage() {


        // Sends distanceMeter, the hiring time in shijian and time, then shows the returned body
        // in the total label; FAIL and errors leave the label as it was.
        subscriptions.add(UserNetWorks.getcostMileage("" + distanceMeter, shijian, time, new Subscriber<MileageBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(MileageBean bean) {
                if (bean.getReturn_code().equals("SUCCESS")) {
                    tvTotalAmount.setText(bean.getReturn_body());
                } else if (bean.getReturn_code().equals("FAIL")) {
                }
            }
        }));
    }

}
