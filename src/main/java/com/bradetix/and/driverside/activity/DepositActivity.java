/*
 * Shows the deposit balance passed in the starting intent and lets the user pay with Alipay or
 * WeChat Pay. A click on a payment frame asks PayNetWork for a prepay order and hands it to the
 * matching SDK. The Alipay order string goes to APay_v2, while the WeChat prepay id becomes a
 * PayReq in doPay. Results come back as EventBus events, and the screen closes only on success.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.WXParmas;
import com.bradetix.and.driverside.data.bean.AliPayResult;
import com.bradetix.and.driverside.data.bean.AliPrePayOrder;
import com.bradetix.and.driverside.data.bean.PrePayOrder;
import com.bradetix.and.driverside.data.bean.WXPayResult;
import com.bradetix.and.driverside.data.net.PayNetWork;
import com.bradetix.and.driverside.util.APay_v2;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.bradetix.and.driverside.view.custom.ChooseMoneyLayout;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class DepositActivity extends BaseActivity {

    /**
     * These fields are package-visible so that the generated DepositActivity$$ViewBinder can
     * assign and clear them.
     */
    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.actionbar_tv_right)
    TextView actionbarTvRight;
    @BindView(R.id.v_gap_line)
    View vGapLine;
    @BindView(R.id.actionbar_al)
    AutoRelativeLayout actionbarAl;
    @BindView(R.id.balance_Text)
    TextView balanceText;
    @BindView(R.id.money_chose_money)
    ChooseMoneyLayout moneyChoseMoney;
    @BindView(R.id.af_wechat)
    AutoFrameLayout afWechat;
    @BindView(R.id.af_alipay)
    AutoFrameLayout afAlipay;


    /**
     * 调用微信支付 SDK 的接口
     */
    private IWXAPI api;

    @Override
    protected int getLayout() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void setData() {
        // doPay sends through this object, so it must exist before a WeChat prepay order arrives.
        api = WXAPIFactory.createWXAPI(DepositActivity.this, "YOUR_WECHAT_APP_ID");
        // actionbarTvTitle stays null until ButterKnife.bind in init has run.
        actionbarTvTitle.setText("请缴纳服务费");

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        Intent deposit = getIntent();
        //缴纳保证金的余额
        String depositMoney = deposit.getStringExtra("DepositMoney");
        // If the extra is missing, getStringExtra returns null and the concatenation shows the
        // text "null" rather than throwing.
        balanceText.setText(depositMoney + "");
        // EventBus throws when one subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.actionbar_iv_back, R.id.af_alipay, R.id.af_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.af_alipay:

                // Errors are only printed. The user sees no message and the screen stays open.
                PayNetWork.perPayAliPay(new Subscriber<AliPrePayOrder>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(AliPrePayOrder prePayOrder) {

                        // The server's order string goes to APay_v2 unchanged. The outcome arrives
                        // later as an AliPayResult event, not in this callback.
                        APay_v2.getInstance()
                                .setContext(DepositActivity.this)
                                .doPay_v2(prePayOrder.getReturn_body().getOrderString());
                    }
                });

                break;
            case R.id.af_wechat:

                PayNetWork.perPay("11", new Subscriber<PrePayOrder>() {
                    @Override
                    public void onCompleted() {
                        Log.e("perPay", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PrePayOrder prePayOrder) {
                        // doPay also reads appid, partnerid, noncestr, timestamp and sign from the
                        // WXParmas built around this prepay id.
                        String prepayid = prePayOrder.getReturn_body().getPrepayid();
                        doPay(new WXParmas(prepayid));
                    }
                });

                break;

        }
    }

    /**
     * Runs on the main thread. A failed result leaves the screen open for another attempt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPayResult payResult) {
        if (payResult.isSuccess()) {
            finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayResult payResult) {
        // Only an errCode of 0 closes the screen. Any other code keeps it open.
        if (payResult.getErrCode() == 0) {
            finish();
        }

    }

    /**
     * Copies the signed fields into a PayReq and passes it to the WeChat SDK. packageValue is
     * fixed instead of being taken from parmas, and the payment result arrives later as a
     * WXPayResult event.
     */
    void doPay(WXParmas parmas) {

        PayReq req = new PayReq();
        req.appId = parmas.appid;
        req.partnerId = parmas.partnerid;
        req.prepayId = parmas.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = parmas.noncestr;
        req.timeStamp = parmas.timestamp;
        req.sign = parmas.sign;
        api.sendReq(req);


    }
}
