/*
 * Lets the driver withdraw their balance to Alipay or WeChat after entering an amount and an SMS
 * code. onCreate shows the stored balance with two decimals, binds the views and registers with
 * EventBus. The Alipay path runs in three stages: ZFBCount fetches an order string, a background
 * thread runs AuthTask.authV2, and mHandler on the main thread sends the returned user_id to
 * getVerifyTX. The WeChat click only sends a SendAuth request. The follow-up withdrawal runs in
 * onReceiveEvent when a ZFBPayResult is posted on EventBus, which is why the activity stays
 * registered until onDestroy.
 */
package com.bradetix.and.driverside.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.jude.utils.JUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.AliPreTiXianOrder;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.bean.SmsponceInfoBean;
import com.bradetix.and.driverside.data.bean.ZFBPayResult;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.AuthResult;
import com.bradetix.and.driverside.util.DownTimer;
import com.zhy.autolayout.AutoFrameLayout;

import java.text.DecimalFormat;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CeshiActivity extends Activity {
    TextView balanceText;
    private String userId;
    private App mApplication;
    AutoFrameLayout zhifubai;
    AutoFrameLayout weixin;
    private IWXAPI api;
    Button reflectButton;
    EditText et_phoneNum;
    TextView VerificationTextView;
    private DecimalFormat myformat;
    EditText reflect_EditText;
    /**
     * One second in milliseconds; the SMS countdown uses it as the tick length and 60 of them as
     * the total.
     */
    public static int Interval=1000;
    /**
     * Replaced by a new DownTimer each time a code is sent successfully, so it holds only the
     * latest countdown.
     */
    DownTimer timer;
    private SmsponceInfoBean smsponceInfoBean;
    private String return_body;
    ImageView actionbarIvBack;

    /**
     * ThreadMode.MAIN delivers this on the UI thread, so reading the EditTexts and showing toasts
     * here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ZFBPayResult result) {
        Log.e("a.getErrCode()",result.getErrCode()+"");
        UserNetWorks.getWeContTX(et_phoneNum.getText().toString(), result.getErrCode(), reflect_EditText.getText().toString(), "192.168.0.1", new Subscriber<SmsResponce>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network errors are only printed and the user sees nothing.
                e.printStackTrace();
            }

            @Override
            public void onNext(SmsResponce smsResponce) {
                Log.e("onReceiveEvent",smsResponce.toString());
                // Only "SUCCESS" and "FAIL" show the server message; any other return code
                // produces no feedback.
                if (smsResponce.getReturn_code().equals("SUCCESS")) {
                    JUtils.Toast(smsResponce.getReturn_msg());
                } else if (smsResponce.getReturn_code().equals("FAIL")){
                    JUtils.Toast(smsResponce.getReturn_msg());
                }
            }
        });
    }
    private double twoHundreds=200.00;//200元
    private double fourHundreds=400.00;//400元的常量
    /******************************************** 支付宝支付流程 start *******************************************/
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    Log.e("authResult",authResult.toString());
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权成功后，接口返回user_id
                        UserNetWorks.getVerifyTX(et_phoneNum.getText().toString(), authResult.getUser_id(), reflect_EditText.getText().toString(), new Subscriber<SmsResponce>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(SmsResponce smsResponce) {
                                if (smsResponce.getReturn_code().equals("SUCCESS")) {
                                    JUtils.Toast(""+smsResponce.getReturn_msg());
                                } else if (smsResponce.getReturn_code().equals("FAIL")){
                                    JUtils.Toast(""+smsResponce.getReturn_msg());
                                }
                            }
                        });
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(CeshiActivity.this,"授权失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Messages with any other what-code are ignored.
                default:
                    break;
            }
        }
    };
    /*********************************************** 支付宝授权流程 END *******************************************/

    String zfbID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ceshi);
        // This api instance is used only by the WeChat click; the install check builds its own
        // instance.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        balanceText = (TextView) findViewById(R.id.balance_Text);
        actionbarIvBack = (ImageView) findViewById(R.id.actionbar_iv_back);
        reflectButton = (Button) findViewById(R.id.reflect_Button);
        VerificationTextView = (TextView) findViewById(R.id.Verification_TextView);
        // Despite the field name, this binds the et_verifyCode view, and its text is what both the
        // SMS request and the withdrawal calls send.
        et_phoneNum = (EditText) findViewById(R.id.et_verifyCode);
        reflect_EditText = (EditText) findViewById(R.id.reflect_EditText);
        zhifubai = (AutoFrameLayout) findViewById(R.id.ZhiFuBao_Layout);
        weixin = (AutoFrameLayout) findViewById(R.id.WeiXin_Layout);
        actionbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The guard avoids a second registration, which EventBus rejects with an exception, for
        // example if onCreate runs again on the same object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The pattern "0.00" always prints two decimals, so 12.5 becomes "12.50".
        myformat = new DecimalFormat("0.00");
        SharedPreferences preferences = JUtils.getSharedPreference();
        mApplication = App.getInstance();
        smsponceInfoBean = mApplication.getSmsponceInfoBean();
        userId = preferences.getString("userId", "");
        return_body = smsponceInfoBean.getReturn_body();
        String SJ_balance = preferences.getString("SJ_balance", "");
        // "SJ_balance" is "" until the profile has been fetched (or after logout); that shows as 0.
        double d = TextUtils.isEmpty(SJ_balance) ? 0 : Double.parseDouble(SJ_balance);
        // For example, SJ_balance "1234.5" parses to 1234.5 and is displayed as "￥1234.50".
        String max = myformat.format(d);
        balanceText.setText("￥" + max);

        zhifubai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //checkAliPayInstalled判断支付宝客户端是否安装
                if (!reflect_EditText.getText().toString().equals("") && !et_phoneNum.getText().toString().equals("")) {
                    if (checkAliPayInstalled(CeshiActivity.this)) {
                        // Starts the Alipay chain: ZFBCount, then the auth thread, then mHandler.
                        ZFBCount();
                    } else {
                        JUtils.Toast("请安装支付宝客户端");
                    }
                } else {
                    JUtils.Toast("请输入金额或验证码");
                }
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!reflect_EditText.getText().toString().equals("") && !et_phoneNum.getText().toString().equals("")) {
                    if (isWXAppInstalledAndSupported()) {
                        // The snsapi_userinfo scope asks WeChat for user-info authorization; the
                        // state string is returned with the response.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        api.sendReq(req);
                    } else {
                        JUtils.Toast("请安装微信客户端");
                    }
                } else {
                    JUtils.Toast("请输入金额或验证码");
                }
            }
        });
        //点击获取验证码
        VerificationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    sendRegisterVerifyCode();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so events are not delivered
        // to a destroyed activity.
        unreg();
    }

    void unreg() {
        // The check makes unreg harmless if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 验证码获取
     */
    void sendRegisterVerifyCode() {
        // Requests an SMS code for the text in et_phoneNum; the countdown starts only when the
        // server answers "SUCCESS".
        UserNetWorks.getVerifyCodeTX(et_phoneNum.getText().toString(), new Subscriber<SmsResponce>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SmsResponce user) {

                if (user.getReturn_code().equals("SUCCESS")) {
                    JUtils.Toast("验证码发送成功!");
                    //倒计时60秒
                    VerificationTextView.setEnabled(false);
                    timer = new DownTimer();
                    // 60 × 1000 = 60000 ms total, with one callback per 1000 ms.
                    timer.setTotalTime(60 * Interval);
                    timer.setIntervalTime(Interval);
                    timer.setTimerLiener(new DownTimer.TimeListener() {
                        @Override
                        public void onInterval(long l) {
                            // Integer division drops the remainder, so 59500 shows as "59秒后再试".
                            VerificationTextView.setText(l / 1000 + "秒后再试");
                        }
                        @Override
                        public void onFinish() {
                            // When the countdown ends, the view is clickable again and shows its
                            // original label.
                            VerificationTextView.setEnabled(true);
                            VerificationTextView.setText("获取验证码");
                        }
                    });
                    timer.start();
                } else if (user.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(user.getReturn_msg());
                }
            }
        });
    }
    /**
     * 支付宝反现金额
     */
    void ZFBCount() {
        // The literal "driver" is the only argument; the response carries the order string that
        // Alipay authorization needs.
        UserNetWorks.getZFBTXCount("driver", new Subscriber<AliPreTiXianOrder>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(AliPreTiXianOrder aliPreTiXianOrder) {
                if (aliPreTiXianOrder.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(aliPreTiXianOrder.getReturn_msg());
                } else if (aliPreTiXianOrder.getReturn_code().equals("SUCCESS")) {
                    // Stored in the field so the runnable below can read it after this callback
                    // returns.
                    zfbID = aliPreTiXianOrder.getReturn_body().getOrderString();
                    Log.e("zfbID", zfbID);
                    Runnable authRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造AuthTask 对象
                            AuthTask authTask = new AuthTask(CeshiActivity.this);
                            // 调用授权接口，获取授权结果
                            Map<String, String> result = authTask.authV2(zfbID, true);

                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            // The result goes back through mHandler because the view and toast
                            // updates in handleMessage must run on the main thread.
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread authThread = new Thread(authRunnable);
                    // Each successful ZFBCount response starts a new thread; nothing stops two
                    // from running at once.
                    authThread.start();
                }
            }
        });
    }

    /**
     * 检测是否允许唤起支付宝客户端--false 不能唤起，true 可以唤起，如下：
     */
    private boolean checkAliPayInstalled(Context mContext) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(mContext.getPackageManager());
        return componentName != null;
    }


    /**
     * 判断微信客户端是否安装且支持当前接口
     */
    private boolean isWXAppInstalledAndSupported() {
        // A separate instance is created with a null id and then registered, so the check does not
        // depend on the api field from onCreate.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        // The check needs both an installed client and support for the current API level.
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }
}
