/*
 * Shows a payment QR code for one order and closes itself, and the screen that opened it, once
 * payment is done. init reads the order id, payment kind, caller kind and fee from the launching
 * Intent. It asks PayNetWork for a pre-order and draws the returned code into ivArcode. For
 * WeChat, a long press or the secondary button makes a second "APP" pre-order and hands its prepay
 * id to the WeChat API; for Alipay those actions save a screenshot. The activity registers with
 * EventBus in init. A successful WXPayResult, or the OK button, posts a close command naming the
 * caller screen and then finishes.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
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
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.WXParmas;
import com.bradetix.and.driverside.data.bean.QRCode;
import com.bradetix.and.driverside.data.bean.WXPayResult;
import com.bradetix.and.driverside.data.bean.ZfbQeOrderBean;
import com.bradetix.and.driverside.data.net.PayNetWork;
import com.bradetix.and.driverside.util.AppCommond;
import com.bradetix.and.driverside.util.BitmapUtil;
import com.bradetix.and.driverside.view.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class QRCodeActivity extends BaseActivity {

    AppCommond appCommond;
    /**
     * Caller kind from the Intent: "cost" closes CostActivity and "leibiao" closes
     * DingDanPaymentActivity.
     */
    String leibiao;
    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.QR_Code_OK_Button)
    Button QRCodeOKButton;
    @BindView(R.id.QR_Code_BC_Button)
    Button QRCodeBCButton;
    @BindView(R.id.iv_arcode)
    ImageView ivArcode;
    @BindView(R.id.dingdan_Text)
    TextView dingdanText;
    @BindView(R.id.TiShi_Text)
    TextView TiShiText;
    private IWXAPI api;
    /**
     * Starts empty and is set only by qrcodesibie's success callback.
     */
    String prePayId = "";
    String orderId;
    /**
     * Payment kind from the Intent. Only "weixin" and "zhifubao" change behaviour; any other value
     * leaves the image, texts and title unset.
     */
    String zhifu;
    String dingdanfeiyong;
    QRCode.ReturnBodyBean responseBody;
    private String TAG = "QRCodeActivity";
    /**
     * The launching Intent is kept so the click handlers can read the order id again later.
     */
    Intent i;

    @Override
    protected int getLayout() {
        return R.layout.qr_code_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first because the lines below write to the bound views.
        ButterKnife.bind(this);
        // EventBus rejects a second registration of the same subscriber, so it registers only when
        // this activity is not already registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        i = getIntent();
        orderId = i.getStringExtra("orderid");
        zhifu = i.getStringExtra("zhifu");
        leibiao = i.getStringExtra("leibiao");
        dingdanfeiyong = i.getStringExtra("feiyong");
        // The fee extra is shown as given; for example, an extra of "25" displays as 订单费用:25元.
        dingdanText.setText("订单费用:"+i.getStringExtra("feiyong")+"元");
        // Both extras must be non-empty; otherwise no pre-order is requested and ivArcode stays
        // blank.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(zhifu)) {
            if (zhifu.equals("weixin")) {
                QRCodeBCButton.setText("司机代乘客支付");
                qrcode(i.getStringExtra("orderid"));
                TiShiText.setText("微信支付长按二维码可代替乘客支付");
                actionbarTvTitle.setText("微信支付");
            } else if (zhifu.equals("zhifubao")) {
                QRCodeBCButton.setText("保存二维码");
                zfbqrcode(i.getStringExtra("orderid"));
                TiShiText.setText("支付宝支付长按二维码可保存");
                actionbarTvTitle.setText("支付宝支付");
            }
        }
        // This runs after the pre-order request starts, but api is only used by doPay, which
        // follows a later user action and a second network reply.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        ivArcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(zhifu.equals("weixin")){
                    qrcodesibie(i.getStringExtra("orderid"));
                }else if(zhifu.equals("zhifubao")){
                    screenshot();
                }
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            }
        });
    }

    /**
     * Runs on the main thread because it dismisses a dialog and finishes the activity. Only error
     * code 0 closes the screens; any other code just dismisses the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(WXPayResult event) {
        dissmisDialog();
        if (event.getErrCode() == 0) {
            if(leibiao.equals("cost")){
                appCommond = new AppCommond.Builder()
                        .setOpration(AppCommond.CLOSE_ACTIVITY)
                        .setRequestcloseAcname(CostActivity.class.getSimpleName())
                        .build();
            }else if(leibiao.equals("leibiao")){
                appCommond = new AppCommond.Builder()
                        .setOpration(AppCommond.CLOSE_ACTIVITY)
                        .setRequestcloseAcname(DingDanPaymentActivity.class.getSimpleName())
                        .build();
            }
            // Unregistering before finish stops further events from reaching an activity that is
            // going away.
            EventBus.getDefault().post(appCommond);
            unreg();
            finish();
        }
    }

    @OnClick({R.id.actionbar_iv_back, R.id.QR_Code_OK_Button, R.id.QR_Code_BC_Button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.QR_Code_OK_Button:
                // Posts the same close command as a successful WeChat result, but without waiting
                // for a result.
                if (leibiao.equals("cost")) {
                    appCommond = new AppCommond.Builder()
                            .setOpration(AppCommond.CLOSE_ACTIVITY)
                            .setRequestcloseAcname(CostActivity.class.getSimpleName())
                            .build();
                } else if (leibiao.equals("leibiao")) {
                    appCommond = new AppCommond.Builder()
                            .setOpration(AppCommond.CLOSE_ACTIVITY)
                            .setRequestcloseAcname(DingDanPaymentActivity.class.getSimpleName())
                            .build();
                }
                EventBus.getDefault().post(appCommond);
                finish();
                break;
            case R.id.QR_Code_BC_Button:
                if(zhifu.equals("weixin")){
                    qrcodesibie(i.getStringExtra("orderid"));
                }else if(zhifu.equals("zhifubao")){
                    screenshot();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unreg();
    }

    /**
     * Checks registration first, so calling it after a success and again from onDestroy does
     * nothing the second time.
     */
    void unreg() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 截取屏幕并保存到手机中
     */
    private void screenshot() {
        //获取屏幕
        View dView = getWindow().getDecorView();
        // The decor view's drawing cache holds the whole window, so the saved image is the full
        // screen, not only the code.
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        Log.e("screenshot", "screenshot");
        if (bmp != null) {
            try {
                Log.e("screenshot", "screenshot");
                // 获取内置SD卡路径
                String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                // 图片文件路径
                String filePath = sdCardPath + File.separator + "screenshot.png";
                File file = new File(filePath);
                // try-with-resources closes the stream even if compress throws, and the success
                // toast runs only after a clean close.
                try (FileOutputStream os = new FileOutputStream(file)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.flush();
                }
                JUtils.Toast("保存成功");
            } catch (Exception e) {
                // A failure is only printed; the user sees no toast.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    void qrcode(String orderid) {
        // "NATIVE" returns a code_url, drawn as a QR bitmap at ivArcode's measured size. Errors
        // are only printed, and a non-SUCCESS reply leaves the image unchanged.
        PayNetWork.pre_order(orderid, "NATIVE", new Subscriber<QRCode>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(QRCode data) {
                Log.e(TAG, data.toString());
                if ("SUCCESS".equals(data.getReturn_code())) {
                    ivArcode.setImageBitmap(BitmapUtil.create2DCoderBitmap(data.getReturn_body().getCode_url(), ivArcode.getMeasuredWidth(), ivArcode.getMeasuredHeight()));
                }
            }
        });

    }

    /**
     * Makes an "APP" pre-order for the same order, not qrcode's "NATIVE" one, and keeps its
     * prepay id for an in-app WeChat request instead of drawing a code.
     */
    void qrcodesibie(String orderid) {
        PayNetWork.pre_order(orderid, "APP", new Subscriber<QRCode>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(QRCode data) {
                if ("SUCCESS".equals(data.getReturn_code())) {
                    // The whole body is kept in a field, but only its prepay id goes into
                    // WXParmas.
                    responseBody = data.getReturn_body();
                    prePayId = responseBody.getPrepayid();
                    doPay(new WXParmas(prePayId));
                }
            }
        });
    }
    void zfbqrcode(String orderid) {
        // Requests an Alipay pre-order in the "driver" role. The QR content is read from the
        // precreate response nested inside the returned order string.
        PayNetWork.zfbpre_order(orderid, "driver", new Subscriber<ZfbQeOrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ZfbQeOrderBean data) {
                Log.e(TAG, data.toString());
                // As with WeChat, only a SUCCESS return code replaces the image; anything else
                // keeps the current one.
                if ("SUCCESS".equals(data.getReturn_code())) {
                    ivArcode.setImageBitmap(BitmapUtil.create2DCoderBitmap(data.getReturn_body().getOrderString().getAlipay_trade_precreate_response().getQr_code(), ivArcode.getMeasuredWidth(), ivArcode.getMeasuredHeight()));
                }
            }
        });

    }

    void doPay(WXParmas parmas) {
        // Copies the WXParmas fields into a WeChat PayReq with the fixed package value
        // "Sign=WXPay" and sends it through api. onReceiveEvent is this class's handler for the
        // WXPayResult outcome.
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

    @Override
    protected void setData() {

    }
}
