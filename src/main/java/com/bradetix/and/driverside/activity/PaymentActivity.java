/*
 * Shows the fare breakdown for one order, lets the driver add three extra fees and submits the
 * confirmed charge. init reads the order id, user and pay mode from the launching intent. It then
 * shows fees carried in the intent or, when the "JS" extra is not "ture", fetches them with
 * getPayment. Both paths leave the rounded total in orderZ. onNumChanged adds the extra fees to
 * that total, stores the result in orderH and updates tv_amount. A click on Pay_Button or bt_pay
 * runs getOKPayment, which sends the fee text and, on success, opens CostActivity with the final
 * amount and closes this screen.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.CodeBean;
import com.bradetix.and.driverside.data.bean.OKPaymentBean;
import com.bradetix.and.driverside.data.bean.PaymentBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.DateUtil;
import com.bradetix.and.driverside.util.GlobalPositionInfo;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.bradetix.and.driverside.view.widget.PlDeNumView;

import java.math.BigDecimal;

import rx.Subscriber;

public class PaymentActivity extends BaseActivity implements PlDeNumView.NumChangeListener {

    @BindView(R.id.Pay_Button)
    Button PayButton;
    @BindView(R.id.start_TextView)
    TextView startTextView;
    @BindView(R.id.mileage_TextView)
    TextView mileageTextView;
    @BindView(R.id.FCFY_TextView)
    TextView FCFYTextView;
    @BindView(R.id.juli)
    TextView juli;
    @BindView(R.id.dengdaishijian)
    TextView dengdaishijian;
    @BindView(R.id.denghoufeiyong)
    TextView denghoufeiyong;
    @BindView(R.id.bt_pay)
    Button bt_pay;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.pldeView_guolufei)
    PlDeNumView pldeView;
    @BindView(R.id.pldeView_yuanchengfei)
    PlDeNumView pldeViewYuanchengfei;
    @BindView(R.id.pldeView_other)
    PlDeNumView pldeViewOther;
    HomeActivity homeActivity = new HomeActivity();
    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    /**
     * Fee values as text from the intent. They are shown with a currency suffix, and only
     * totalMoney is used in arithmetic.
     */
    String startingPrice;
    String totalMoney;
    String waitMoney;
    String returnFee;
    String mileageFee;
    String dustance;
    /**
     * Wait time in whole minutes, set only on the intent path.
     */
    int waitTime;
    /**
     * orderZ is the rounded base total and orderH is the base plus extra fees. orderH stays 0
     * until onNumChanged runs, and getOKPayment treats 0 as no extras.
     */
    int orderZ;
    int orderH;
    String payMode;
    /**
     * The text of the three extra-fee widgets. Each defaults to "0", so getOKPayment can send them
     * before any edit.
     */
    String tollFee = "0";
    String remoteFee = "0";
    String otherFee = "0";
    /**
     * Picks the branch in getOKPayment's success handler. Both click cases set it to "Passenger".
     */
    String judge = "Passenger";
    String User;
    String feeCalculated = "false";
    private String orderId = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows a toast and returns false without calling super, so the default back
        // handling does not run and the driver stays on this screen. Other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(this, "请确认费用", Toast.LENGTH_SHORT).show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_payment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first, because the listener calls below use the bound widget fields.
        ButterKnife.bind(this);
        pldeView.setOnNumChangeListener(this);
        pldeViewYuanchengfei.setOnNumChangeListener(this);
        pldeViewOther.setOnNumChangeListener(this);
        //接收订单ID
        Intent getOrder = getIntent();
        // These extras are read once here. getOKPayment reads orderId again from the intent
        // instead of using this field.
        orderId = getOrder.getStringExtra("orderId");
        User = getOrder.getStringExtra("User");
        payMode = getOrder.getStringExtra("M");
        actionbarIvBack.setVisibility(View.GONE);

        //接收费用金额可以是小数的转换为显示为整数
        feeCalculated = getOrder.getStringExtra("JS");
        // Only the exact text "ture" selects the intent path. Any other value fetches the fees
        // through getPayment.
        if (feeCalculated.equals("ture")) {
            startingPrice = getOrder.getStringExtra("startingPrice");
            mileageFee = getOrder.getStringExtra("mileageFee");
            dustance = getOrder.getStringExtra("dustance");
            // waitTime arrives in seconds and integer division drops the remainder, so "125" gives
            // 2 minutes.
            waitTime = Integer.valueOf(getOrder.getStringExtra("waitTime")) / 60;
            waitMoney = getOrder.getStringExtra("waitMoney");
            totalMoney = getOrder.getStringExtra("totalMoney");
            returnFee = getOrder.getStringExtra("returnFee");
            // A missing returnFee is shown as 0 instead of being joined to the suffix as the text
            // "null".
            if (returnFee == null) returnFee = "0";

            startTextView.setText(startingPrice + "元");
            double total = Double.parseDouble(totalMoney);

            // Rounds half up to a whole amount: totalMoney "25.5" gives orderZ 26 and "25.4" gives
            // 25. On this path the displayed total is the rounded figure.
            BigDecimal sal = new BigDecimal(total);
            BigDecimal xiaoshu = sal.setScale(0, BigDecimal.ROUND_HALF_UP);

            double xiaos = xiaoshu.doubleValue();
            orderZ = Integer.valueOf((int) xiaos);

            tv_amount.setText(orderZ + "元");
            mileageTextView.setText(mileageFee + "元");
            denghoufeiyong.setText(waitMoney + "元");
            dengdaishijian.setText(waitTime + "分钟");
            juli.setText(dustance + "千米");
            FCFYTextView.setText(returnFee + "元");
        } else {
            getPayment();
        }

        //标题
        actionbarTvTitle.setText("支付");

    }

    @Override
    public void onNumChanged(int num) {
        // Rereads all three widgets on every change, whichever one fired, so the surcharge is
        // always the sum of what is shown.
        tollFee = pldeView.getText().toString();
        remoteFee = pldeViewYuanchengfei.getText().toString();
        otherFee = pldeViewOther.getText().toString();
        // An emptied widget is reset to "0" so the sum below always has a number to parse.
        if (tollFee.equals("") || tollFee == null) {
            tollFee = "0";
            pldeView.setText("0");
        }
        if (remoteFee.equals("") || remoteFee == null) {
            remoteFee = "0";
            pldeViewYuanchengfei.setText("0");
        }
        if (otherFee.equals("") || otherFee == null) {
            otherFee = "0";
            pldeViewOther.setText("0");
        }
        // Each widget's text must parse as a whole number. For example, orderZ 26 with fees 5, 10
        // and 0 gives orderH 41, shown as "41元".
        int toll = Integer.valueOf(tollFee) + Integer.valueOf(remoteFee) + Integer.valueOf(otherFee);
        orderH = orderZ + toll;
        tv_amount.setText(orderH + "元");
    }


    @Override
    protected void setData() {

    }

    void getPayment() {
        // The dialog cannot be cancelled and is closed in onCompleted or onError.
        showDialogNoCancel();
        // Pay mode "0" is sent as "1"; other values pass through unchanged.
        if (payMode.equals("0")) payMode = "1";
        // The driver's current longitude and latitude go with the request as strings.
        GlobalPositionInfo gloPosinfo = App.getInstance().getGloPosinfo();
        UserNetWorks.getPayment(orderId, payMode, gloPosinfo.bdLocation.getLongitude() + "", gloPosinfo.bdLocation.getLatitude() + "", new Subscriber<PaymentBean>() {
            @Override
            public void onCompleted() {
                dissmisDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dissmisDialog();
                // Without the fees the total is unknown, so paying is blocked as on a "FAIL" reply.
                PayButton.setEnabled(false);
                bt_pay.setEnabled(false);
            }

            @Override
            public void onNext(final PaymentBean returnBodyBean) {
                PaymentBean.ReturnBodyBean return_body = returnBodyBean.getReturn_body();
                if(returnBodyBean.getReturn_code().equals("SUCCESS")){
                    startTextView.setText(return_body.getStartingPrice() + "元");
                    // On this path tv_amount shows the server total as sent, while orderZ holds
                    // the rounded value that onNumChanged and the final amount build on.
                    tv_amount.setText(return_body.getTotalMoney() + "元");
                    BigDecimal sal = new BigDecimal(Double.parseDouble(return_body.getTotalMoney()));
                    BigDecimal xiaoshu = sal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    double xiaos = xiaoshu.doubleValue();
                    orderZ = Integer.valueOf((int) xiaos);
                    mileageTextView.setText(return_body.getMileageFee() + "元");
                    denghoufeiyong.setText(return_body.getWaitMoney() + "元");
                    int waitTime;
                    // An empty wait time counts as 0, and a zero wait leaves dengdaishijian
                    // unchanged.
                    if (TextUtils.isEmpty(return_body.getWaitTime())) {
                        waitTime = 0;
                    } else {
                        waitTime = Integer.valueOf(return_body.getWaitTime());
                    }
                    if (waitTime != 0) {
                        String s = DateUtil.transSecondsToTime(waitTime);
                        dengdaishijian.setText(s + "秒");
                    }
                    // A distance of exactly 0.001 is shown as 0.
                    if (return_body.getDistance() == 0.001) {
                        juli.setText(0 + "千米");
                    } else {
                        juli.setText(return_body.getDistance() + "千米");
                    }
                    FCFYTextView.setText(return_body.getReturnFee() + "元");
                }else if(returnBodyBean.getReturn_code().equals("FAIL")){
                    PayButton.setEnabled(false);
                    bt_pay.setEnabled(false);
                    JUtils.Toast(returnBodyBean.getReturn_msg());
                }
            }
        });
    }

    /**
     * Five views send clicks here, but only the two pay buttons do anything. The other ids fall to
     * default.
     */
    @OnClick({R.id.Pay_Button, R.id.mileage_TextView, R.id.actionbar_iv_back, R.id.pldeView_guolufei,R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Pay_Button:
                // Pay_Button checks the network and shows a dialog before submitting, while bt_pay
                // submits directly without either step.
                if (JUtils.isNetWorkAvilable()) {
                    judge = "Passenger";
                    showDialog();
                    getOKPayment();
                } else {
                    JUtils.Toast("当前无网络");
                }
                break;
            case R.id.bt_pay:
                judge = "Passenger";
                getOKPayment();
                break;
            default:
                break;
        }
    }

    void getOKPayment() {
        Intent beginOrder = getIntent();
        // The three extra fees go to the server as one text: three labelled values in toll,
        // remote, other order, separated by "|".
        String FreightRate = "过路费:" + tollFee + "|远程费:" + remoteFee + "|其他:" + otherFee;
        // The order id is read again from the launching intent, not from the orderId field.
        UserNetWorks.getOKPayment(beginOrder.getStringExtra("orderId"), FreightRate, new Subscriber<OKPaymentBean>() {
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
            public void onNext(OKPaymentBean okPaymentBean) {
                Log.e("PaymentActivity", okPaymentBean.toString());
                if (okPaymentBean.getReturn_code().equals("SUCCESS")) {
                    if (judge.equals("Passenger")) {
                        // On success for a passenger, CostActivity gets the order id, the amount
                        // as text under "feiyong" and the user. orderH is 0 when no fee widget
                        // changed, so orderZ is sent instead. This activity then finishes.
                        Intent cost = new Intent(PaymentActivity.this, CostActivity.class);
                        //订单ID
                        cost.putExtra("orderId", beginOrder.getStringExtra("orderId"));
                        //费用
                        if (orderH == 0) {
                            orderH = orderZ;
                        }
                        cost.putExtra("feiyong", "" + orderH);
                        // Joining with "" means a missing User extra is sent as the text "null".
                        cost.putExtra("User", "" + User);
                        startActivity(cost);
                        finish();
                        dissmisDialog();
                    } else if (judge.equals("Driver")) {
                        // The driver branch keeps this screen open and chains a second request,
                        // getOKDriver, behind its own dialog.
                        showDialog();
                        getOKDriver();
                    }
                } else if (okPaymentBean.getReturn_code().equals("FAIL")) {
                    // On FAIL only the server's message is shown, and the screen stays open for
                    // another attempt.
                    JUtils.Toast(okPaymentBean.getReturn_msg());
                }
            }
        });
    }


    void getOKDriver() {
        Intent beginOrder = getIntent();
        // Confirms the order for the driver. Success closes this screen and shows the server's
        // message, while FAIL only shows the message.
        UserNetWorks.getOKDriver(beginOrder.getStringExtra("orderId"), new Subscriber<CodeBean>() {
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
            public void onNext(CodeBean codeBean) {
                Log.e("PaymentActivity", codeBean.toString());
                if (codeBean.getReturn_code().equals("SUCCESS")) {
                    finish();
                    JUtils.Toast(codeBean.getReturn_msg());
                    dissmisDialog();
                } else if (codeBean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(codeBean.getReturn_msg());
                    dissmisDialog();
                }
            }
        });
    }
}
