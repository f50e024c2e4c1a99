/*
 * Lets the driver collect an order's fare. init reads orderId and feiyong from the intent,
 * registers with EventBus and wires three buttons, and setData shows the fare. WeChat and Alipay
 * open QRCodeActivity with the order, the fare and the pay type. Cash reports payment through
 * getOKDriver and closes on SUCCESS. The EventBus registration lets a posted AppCommond close this
 * screen, and it is dropped either in onEvent or in onDestroy.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.CodeBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.AppCommond;
import com.bradetix.and.driverside.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import rx.Subscriber;

/**
 * Collects the confirmed fare "feiyong" of order "orderId": a WeChat or Alipay QR code
 * (QRCodeActivity, which closes this screen through an AppCommond when paid) or cash.
 */
public class CostActivity extends BaseActivity implements View.OnClickListener {

    TextView costTextView;
    String orderId;
    String feiyong;

    @Override
    protected int getLayout() {
        return R.layout.activity_cost;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The check stops a second init call from registering twice, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        orderId = getIntent().getStringExtra("orderId");
        feiyong = getIntent().getStringExtra("feiyong");
        costTextView = (TextView) findViewById(R.id.cost_TextView);
        findViewById(R.id.weixin_Button).setOnClickListener(this);
        findViewById(R.id.zhifubao_Button).setOnClickListener(this);
        findViewById(R.id.cash_Button).setOnClickListener(this);
    }

    @Override
    protected void setData() {
        // The fare is shown exactly as the intent passed it, with no formatting.
        costTextView.setText("订单费用:" + feiyong + "元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weixin_Button:
                // "weixin" and "zhifubao" are passed on unchanged as the zhifu extra.
                toQRCode("weixin");
                break;
            case R.id.zhifubao_Button:
                toQRCode("zhifubao");
                break;
            case R.id.cash_Button:
                cashPayment();
                break;
        }
    }

    void toQRCode(String zhifu) {
        Intent intent = new Intent(this, QRCodeActivity.class);
        intent.putExtra("leibiao", "cost");
        // The key here is the lower-case "orderid", unlike the "orderId" this screen reads.
        intent.putExtra("orderid", orderId);
        intent.putExtra("zhifu", zhifu);
        intent.putExtra("feiyong", feiyong);
        startActivity(intent);
    }

    void cashPayment() {
        // A dialog with no cancel covers the screen until the request ends; onCompleted and
        // onError both dismiss it.
        showDialogNoCancel();
        UserNetWorks.getOKDriver(orderId, new Subscriber<CodeBean>() {
            @Override
            public void onCompleted() {
                dissmisDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dissmisDialog();
            }

            @Override
            public void onNext(CodeBean bean) {
                // The server message is shown for any reply. Only SUCCESS closes the screen, so
                // after another code the driver can try again.
                JUtils.Toast(bean.getReturn_msg());
                if (bean.getReturn_code().equals("SUCCESS")) {
                    finish();
                }
            }
        });
    }

    /**
     * Closes this screen when an AppCommond lists this class's simple name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppCommond commond) {
        // Commands that fail AppCommond.check are ignored.
        if (!AppCommond.check(commond))
            return;
        List<String> list = commond.getAcNameList();
        for (String string : list) {
            if (string.equals(this.getClass().getSimpleName())) {
                // Unregistering before finish stops further events from reaching a closing screen.
                // onDestroy then finds the screen unregistered and skips.
                unreg();
                finish();
                break;
            }
        }
    }

    void unreg() {
        // The check lets unreg run twice, from onEvent and from onDestroy, without error.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unreg();
    }
}
