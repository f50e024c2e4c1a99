/*
 * Top-up screen that starts a payment through one of two SDKs. init shows the stored SJ_balance,
 * creates the IWXAPI handle, registers with EventBus and preloads 100 as the amount. A click on
 * WX_Layout or ZFB_Layout first checks that the matching app is present and the amount field is
 * non-empty, then asks UserNetWorks for a prepay order and hands it to that SDK. Outcomes arrive
 * as WXPayResult or AliPayResult events; on failure the saved order id goes to
 * UserNetWorks.getweQX, and onDestroy undoes the registration made in init.
 */
package com.bradetix.and.driverside.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.utils.Log;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.WXParmas;
import com.bradetix.and.driverside.data.bean.AliPayResult;
import com.bradetix.and.driverside.data.bean.AliPrePayOrder;
import com.bradetix.and.driverside.data.bean.PrePayOrder;
import com.bradetix.and.driverside.data.bean.WXPayResult;
import com.bradetix.and.driverside.data.bean.WXQXBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.APay_v2;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.zhy.autolayout.AutoFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class RechargeActivity extends BaseActivity {

    /**
     * Shared by createWXAPI in init and registerApp in isWXAppInstalledAndSupported, so both SDK
     * handles use the same app id.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.balance_Text)
    TextView balanceText;
    @BindView(R.id.reflect_EditText)
    EditText reflectEditText;
    @BindView(R.id.reflect_Button)
    Button reflectButton;
    @BindView(R.id.WX_Layout)
    AutoFrameLayout WXLayout;
    @BindView(R.id.ZFB_Layout)
    AutoFrameLayout ZFBLayout;
    @BindView(R.id.tv_100)
    TextView tv100;
    @BindView(R.id.tv_200)
    TextView tv200;
    @BindView(R.id.tv_300)
    TextView tv300;
    @BindView(R.id.tv_500)
    TextView tv500;

    /**
     * prePayId and zfbID hold the id of the latest successful order of each kind; each is
     * overwritten by the next order and is what the matching failure handler passes to getweQX.
     */
    PrePayOrder.ReturnBodyBean responseBody;
    String prePayId = "";
    String zfbID;
    private IWXAPI api;
    /**
     * Set by the tv_ label cases, but weCount and ZFBCount send the edit text's contents, so a
     * typed amount takes precedence over the last tapped label.
     */
    private String money ="";


    @Override
    protected int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void setData() {
        Log.e("RechargeActivity", "setData");
    }

    /**
     * Runs on the main thread because it touches the dialog and toasts. The dialog raised in
     * weCount is dismissed for every result; only a non-zero error code goes on to getweQX with
     * prePayId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(WXPayResult payResp) {
        dissmisDialog();
        if (payResp.getErrCode() != 0) {
            UserNetWorks.getweQX(prePayId, new Subscriber<WXQXBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(WXQXBean closeBean) {
                    // A toast appears only when the getweQX reply is SUCCESS; other codes and
                    // onError show nothing to the user.
                    if (closeBean.getReturn_code().equals("SUCCESS")) {
                        JUtils.Toast("支付失败");
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same guard as init, so unregister runs only when init's register did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must come before the uses of balanceText and reflectEditText below, which are null until
        // bound.
        ButterKnife.bind(this);
        // Registered before any payment can start, so result events posted later reach
        // onReceiveEvent and onEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String amount;
        SharedPreferences sharedPreference = JUtils.getSharedPreference();
        // SJ_balance is shown as stored after the currency sign, with no number formatting; when
        // it is unset, only the sign is shown.
        amount = sharedPreference.getString("SJ_balance","");
        balanceText.setText("￥"+amount);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        // Preloaded so a pay button works without tapping a label; no label colour is changed
        // here.
        reflectEditText.setText("100");

    }

    @OnClick({R.id.actionbar_iv_back, R.id.WX_Layout, R.id.ZFB_Layout,R.id.tv_100, R.id.tv_200, R.id.tv_300, R.id.tv_500})
    public void onViewClicked(View view) {
        // Ids are compared at run time, so every id in the @OnClick list needs a case here;
        // without one, that click does nothing.
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();

                break;
            case R.id.ZFB_Layout:
                // The app check comes before the amount check, so without the app the empty-amount
                // toast never shows; only emptiness is tested, so any non-empty text is sent as
                // the amount.
                if (checkAliPayInstalled(this)) {
                    if (reflectEditText.getText().toString().equals("")) {
                        JUtils.Toast("请输入金额");
                    } else {
                        ZFBCount();
                    }

                } else {
                    JUtils.Toast("请安装支付宝客户端");
                }

                break;
            case R.id.tv_100:
                // Each label case writes the amount, then resetTextLable greys all four labels,
                // and only then is the tapped one recoloured; recolouring first would leave it
                // grey. E.g. tapping tv_300 after tv_100 sets the field to "300", turns tv100
                // light_gray and tv300 blance_backround.
                money="100";
                reflectEditText.setText("100");
                resetTextLable();
                tv100.setTextColor(getResources().getColor(R.color.blance_backround));
                break;
            case R.id.tv_200:
                money="200";
                reflectEditText.setText("200");
                resetTextLable();
                tv200.setTextColor(getResources().getColor(R.color.blance_backround));
                break;
            case R.id.tv_300:
                money = "300";
                reflectEditText.setText("300");
                resetTextLable();
                tv300.setTextColor(getResources().getColor(R.color.blance_backround));
                break;
            case R.id.tv_500:
                money = "500";
                reflectEditText.setText("500");
                resetTextLable();
                tv500.setTextColor(getResources().getColor(R.color.blance_backround));
                break;
            case R.id.WX_Layout:
                if (isWXAppInstalledAndSupported()) {
                    if (reflectEditText.getText().toString().equals("")) {
                        JUtils.Toast("请输入金额");
                    } else {
                        weCount();
                    }
                } else {
                    JUtils.Toast("请安装微信客户端");
                }

                break;
        }
    }

    /**
     * The cursor moves to the end only when the field is non-empty, since setSelection needs an
     * index within the text.
     */
    void resetTextLable() {
        tv500.setTextColor(getResources().getColor(R.color.light_gray));
        tv300.setTextColor(getResources().getColor(R.color.light_gray));
        tv200.setTextColor(getResources().getColor(R.color.light_gray));
        tv100.setTextColor(getResources().getColor(R.color.light_gray));
       if(!TextUtils.isEmpty(reflectEditText.getText().toString())){
           reflectEditText.setSelection(reflectEditText.getText().length());
       }
    }

    void weCount() {


        // Sends the literal role "driver" and the field text. A SUCCESS reply raises a
        // non-cancelable dialog that only onReceiveEvent dismisses; a FAIL reply toasts the server
        // message; other codes and onError only log.
        UserNetWorks.getweCount("driver", reflectEditText.getText().toString(), new Subscriber<PrePayOrder>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(PrePayOrder order) {
                if (order.getReturn_code().equals("SUCCESS")) {
                    showDialogNoCancel();
                    // prePayId is saved before doPay because onReceiveEvent reads it to close this
                    // order if payment fails.
                    responseBody = order.getReturn_body();
                    prePayId = responseBody.getPrepayid();
                    Log.i("prePayId", prePayId);
                    doPay(new WXParmas(prePayId));
                } else if (order.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(order.getReturn_msg());
                }
                Log.i("prePayId", "onNext");
            }
        });
    }
    void ZFBCount() {
        // No dialog is shown on this path; the orderString from a SUCCESS reply is passed whole to
        // APay_v2.doPay_v2, and its outcome is handled in onEvent.
        UserNetWorks.getZFBCount("driver", reflectEditText.getText().toString(), new Subscriber<AliPrePayOrder>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(AliPrePayOrder order) {
                if (order.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(order.getReturn_msg());
                } else if (order.getReturn_code().equals("SUCCESS")) {
                    // Stored before paying so onEvent can pass it to getweQX on failure.
                    zfbID = order.getReturn_body().getOrderString();
                    Log.e("authInfo", zfbID);
                    APay_v2.getInstance().setContext(RechargeActivity.this).doPay_v2(zfbID);
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPayResult event) {

        // Only failures trigger getweQX, here with the latest ZFB orderString; a success needs no
        // action on this screen.
        if (!event.isSuccess()) {

            UserNetWorks.getweQX(zfbID, new Subscriber<WXQXBean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(WXQXBean closeBean) {
                    if (closeBean.getReturn_code().equals("SUCCESS")) {
                        JUtils.Toast("支付失败");
                    }
                }
            });
        }
    }



    void doPay(WXParmas parmas) {
        // packageValue is the fixed "Sign=WXPay"; every other field comes from parmas. sendReq
        // goes through the api created in init, so doPay must not run before init.
        PayReq request = new PayReq();
        request.appId = parmas.appid;
        request.partnerId = parmas.partnerid;
        request.prepayId = parmas.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = parmas.noncestr;
        request.timeStamp = parmas.timestamp;
        request.sign = parmas.sign;
        api.sendReq(request);
    }

    private boolean isWXAppInstalledAndSupported() {
        // A separate handle from the opensdk package is created and registered just for this
        // check; the result is true only when the app is installed and also reports API support.
        com.tencent.mm.opensdk.openapi.IWXAPI wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(WX_APP_ID);
        boolean sIsWXAppInstalledAndSupported = wxApi.isWXAppInstalled()
                && wxApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

    private boolean checkAliPayInstalled(Context context) {

        // Presence is tested by asking the PackageManager whether any activity resolves an
        // ACTION_VIEW intent for this URI; nothing is launched.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
}
