/*
 * Lets the user pick one of two items from a server list and pay for it with WeChat Pay or the
 * wallet balance. init registers with EventBus, shows the cached balance and calls income(), which
 * fills listData and the two item labels. A click on tv100 or tv200 sets index, keys and money,
 * which the payment calls later read. The WeChat path requests a prepay order for keys, stores
 * prePayId and sends a PayReq; the outcome comes back as a WXPayResult event, where success
 * reloads the list and failure queries the order. The wallet path confirms in a dialog, compares
 * the cached balance with money, and calls balanceCount.
 */
package com.bradetix.and.driverside.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.bradetix.and.driverside.data.bean.BanlancePayBean;
import com.bradetix.and.driverside.data.bean.CrowdfundBean;
import com.bradetix.and.driverside.data.bean.PrePayOrder;
import com.bradetix.and.driverside.data.bean.WXPayResult;
import com.bradetix.and.driverside.data.bean.WXQXBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CrowdfundActivity extends BaseActivity {

    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.balance_Text)
    TextView balanceText;
    @BindView(R.id.reflect_EditText)
    TextView reflectEditText;
    @BindView(R.id.reflect_Button)
    Button reflectButton;
    @BindView(R.id.WX_Layout)
    AutoFrameLayout WXLayout;
    @BindView(R.id.blance_Layout)
    AutoFrameLayout balanceLayout;
    @BindView(R.id.tv_100)
    TextView tv100;
    @BindView(R.id.tv_200)
    TextView tv200;
    /**
     * Used as the order id for the getweQX query when an AliPayResult event reports failure.
     */
    String zfbID;
    /**
     * Created in init; doPay relies on init having run first.
     */
    private IWXAPI api;
    /**
     * Set from the prepay order in weCount and read by onReceiveEvent to query that order when
     * payment did not succeed.
     */
    String prePayId="";
    /**
     * Value string of the selected item. The wallet check parses it as a double.
     */
    private String money="";
    /**
     * Replaced in init by the "SJ_balance" shared preference.
     */
    private String blanceSJ="0.00";
    /**
     * Slot 0 backs tv100 and slot 1 backs tv200, which is why every reader first checks for at
     * least two entries.
     */
    List<CrowdfundBean.ReturnBodyBean> listData=new ArrayList<>();
    @BindView(R.id.tvType)
    TextView tvType;
    /**
     * Key of the selected item; weCount and balanceCount send only this to the server, not the
     * amount text.
     */
    String keys="";
    /**
     * Selected slot, 0 or 1. income re-reads keys and money from this slot, so the selection
     * survives a reload.
     */
    private int index=0;
    @Override
    protected int getLayout() {
        return R.layout.activity_cowdfund;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }

    @Override
    protected void setData() {
        Log.e("RechargeActivity", "setData");
    }

    /**
     * MAIN thread mode lets the handler close the dialog and show toasts directly. An errCode of 0
     * closes the progress dialog opened in weCount and reloads the list; any other code asks the
     * server about prePayId, and the failure toast appears only if that query answers SUCCESS.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(WXPayResult event) {
        dissmisDialog();
        if (event.getErrCode() == 0) {
            JUtils.Toast("支付成功");
            income();
        } else {
            UserNetWorks.getweQX(prePayId, new Subscriber<WXQXBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(WXQXBean wxqxBean) {
                    if (wxqxBean.getReturn_code().equals("SUCCESS")) {
                        JUtils.Toast("支付失败");
                    }
                }
            });
        }
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Falls back to an empty string; the wallet payment then leaves the balance check to the server.
        blanceSJ = JUtils.getSharedPreference().getString("SJ_balance","");
        // With the empty fallback the label shows only the currency sign.
        balanceText.setText("￥" + blanceSJ);
        api = WXAPIFactory.createWXAPI(CrowdfundActivity.this, "YOUR_WECHAT_APP_ID");
        // Both start at "0" and are replaced once income answers with at least two items.
        money = "0";
        //充值金额编辑框
        reflectEditText.setText("0");
        // Until this request answers, listData is empty and clicks that read it do nothing.
        income();
    }

    /**
     * Needs a SUCCESS code and at least two entries before it touches the labels. With three
     * entries only the first two are shown; with one entry the list is replaced but the labels,
     * keys and money keep their old values. tvType always shows slot 0's isPool, whatever index
     * is.
     */
    private void income() {
        UserNetWorks.getCorwdfundPost( new Subscriber<CrowdfundBean>() {
            @Override
            public void onCompleted() {

            }

            // Errors are ignored, so listData and the labels keep whatever they held before.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CrowdfundBean crowdfundBean) {
                if (crowdfundBean.getReturn_code().equals("SUCCESS")) {
                    // Replaces the list, so slots 0 and 1 hold the latest response.
                    listData.clear();
                    listData.addAll(crowdfundBean.getReturn_body());
                    if (listData.size() >= 2) {
                        tv100.setText(listData.get(0).getName());
                        tv200.setText(listData.get(1).getName());
                        keys =listData.get(index).getKey();
                        money=listData.get(index).getValue();
                        reflectEditText.setText(listData.get(index).getValue());
                        tvType.setText(""+listData.get(0).getIsPool());
                    }
                }
            }
        });
    }

    /**
     * Dispatch by view id. The click listeners are installed by the generated view binder, one per
     * id in this list.
     */
    @OnClick({R.id.actionbar_iv_back, R.id.WX_Layout, R.id.blance_Layout,R.id.tv_100,R.id.tv_200, })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.WX_Layout:
                // The WeChat client is checked before the amount text. Only an empty amount is
                // rejected; the typed value itself is not sent.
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
            case R.id.blance_Layout:
                // Nothing to pay for until the item list has loaded.
                if (listData.size() < 2) break;
                // The message shows the selected slot as name:value元, for example "A:30元".
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setTitle("钱包余额支付");
                builder.setMessage(listData.get(index).getName()+":"+listData.get(index).getValue()+"元");
                builder.setNegativeButton("取消",null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Compares as doubles, for example a balance of "50.00" against "30"
                        // passes. An empty (not yet fetched) balance is left to the server's own check.
                        if (TextUtils.isEmpty(blanceSJ) || Double.parseDouble(blanceSJ)>=Double.parseDouble(money)){
                            balanceCount();
                        }else{
                            JUtils.Toast("您的余额不足，请充值！");
                        }
                    }
                });
                builder.show();
                break;

            case R.id.tv_100:
                // Without this guard, a tap before the list loads would index past the end of
                // listData.
                if (listData.size() < 2) break;
                index=0;
                keys=listData.get(0).getKey();
                money=listData.get(0).getValue();
                reflectEditText.setText(money);
                // Both labels are greyed first and then the chosen one is highlighted; reversing
                // the two steps would grey the selection too.
                resetTextLable();
                tv100.setTextColor(getResources().getColor(R.color.blance_backround));
                break;
            case R.id.tv_200:
                if (listData.size() < 2) break;
                index=1;
                keys=listData.get(1).getKey();
                money=listData.get(1).getValue();
                reflectEditText.setText(money);
                resetTextLable();
                tv200.setTextColor(getResources().getColor(R.color.blance_backround));
                break;
            default:
                break;
        }
    }
    void resetTextLable(){
        tv200.setTextColor(getResources().getColor(R.color.light_gray));
        tv100.setTextColor(getResources().getColor(R.color.light_gray));
        String money1=reflectEditText.getText().toString();
    }
     //微信支付接口
    PrePayOrder.ReturnBodyBean responseBody;
    /**
     * The progress dialog opens only on SUCCESS and is closed in onReceiveEvent. A FAIL shows the
     * server message; any other code shows nothing.
     */
    void weCount() {
        UserNetWorks.getCorwdfundWxPay(keys,new Subscriber<PrePayOrder>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(PrePayOrder prePayOrder) {
                if (prePayOrder.getReturn_code().equals("SUCCESS")) {
                    responseBody = prePayOrder.getReturn_body();
                    showDialogNoCancel();
                    prePayId = responseBody.getPrepayid();
                    Log.i("prePayId", prePayId);

                    // doPay reads appid, partnerid, prepayid, noncestr, timestamp and sign from
                    // this object.
                    WXParmas paramsWX = new WXParmas(prePayId);
                    doPay(paramsWX);
                }
                else if (prePayOrder.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(prePayOrder.getReturn_msg());
                }
                Log.i("prePayId", "onNext");
            }
        });
    }
    /**
     * Shows the server message for FAIL or SUCCESS. It refreshes neither the balance label nor the
     * list.
     */
    void balanceCount(){
        //余额支付接口
        UserNetWorks.getCorwdfundBanlancePay(keys,new Subscriber<BanlancePayBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BanlancePayBean banlancePayBean) {
                if (banlancePayBean.getReturn_code().equals("FAIL")){
                    JUtils.Toast(banlancePayBean.getReturn_msg());
                }else if (banlancePayBean.getReturn_code().equals("SUCCESS")){
                    JUtils.Toast(banlancePayBean.getReturn_msg());
                }
            }
        });
    }
    /**
     * Success reloads the list before the toast; failure queries the order stored in zfbID and
     * toasts only when that query answers SUCCESS.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPayResult aliPayResult) {
        if (!aliPayResult.isSuccess()) {
            UserNetWorks.getweQX(zfbID, new Subscriber<WXQXBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(WXQXBean wxqxBean) {
                    if (wxqxBean.getReturn_code().equals("SUCCESS")) {
                        JUtils.Toast("支付失败");
                    }
                }
            });
        } else {
            income();
            JUtils.Toast("支付成功");
        }
    }
    /**
     * Copies the order fields into a PayReq, with packageValue fixed to "Sign=WXPay" as the WeChat
     * app payment request expects, and hands it to api. The outcome is handled in onReceiveEvent.
     */
    void doPay(WXParmas params) {
        //生成订单对象
        PayReq req = new PayReq();
        //应用ID/相应账户的ID
        req.appId = params.appid;
        //商户号
        req.partnerId = params.partnerid;
        //预支付交易会话ID
        req.prepayId = params.prepayid;
        //待签名订单信息
        req.packageValue = "Sign=WXPay";
        //随机字符串
        req.nonceStr = params.noncestr;
        //时间戳
        req.timeStamp = params.timestamp;
        //签名
        req.sign = params.sign;
        //发送支付信息到微信平台
        api.sendReq(req);
    }
    //检验是否安装微信
    private boolean isWXAppInstalledAndSupported() {
        // A new open-SDK API object is built on each call, separate from the api field. The client
        // must be both installed and support the API.
        com.tencent.mm.opensdk.openapi.IWXAPI msgApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * Some app can handle the alipays scheme exactly when resolveActivity returns a component for
     * a view intent on that URI.
     */
    private boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        boolean hasInstalled = componentName != null;
        return hasInstalled;
    }

}
