/*
 * Shows the fee settlement for one order and confirms it with the server through UserNetWorks, by
 * passenger confirmation, driver confirmation or QR code payment. init binds the views, reads the
 * order from the dataBean extra, registers with EventBus and builds the payment-method dialog.
 * setData then fills the fee rows, from that order or, when the order has a remark, from intent
 * extras. A tap sets judge, and the reply to getOKPayment reads judge to choose the next step:
 * close the screen, call getOKDriver, or open QRCodeActivity. The shared fields oneANDtwe and
 * panduan limit the QR path to one fee confirmation and one refresh of the shown fees.
 */
package com.bradetix.and.driverside.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.CodeBean;
import com.bradetix.and.driverside.data.bean.OKPaymentBean;
import com.bradetix.and.driverside.data.bean.OrderListRes;
import com.bradetix.and.driverside.data.bean.PaymentBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.AppCommond;
import com.bradetix.and.driverside.util.DensityUtil;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.bradetix.and.driverside.view.widget.PlDeNumView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/*
* 费用结算页面*/
public class DingDanPaymentActivity extends BaseActivity implements
        PlDeNumView.NumChangeListener {


    /**
     * Each bound field is filled when init calls ButterKnife.bind, so it must match an id in
     * activity_dingdanpayment.
     */
    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.Pay_Button)
    Button PayButton;
    @BindView(R.id.pldeView_guolufei)
    PlDeNumView pldeView;
    @BindView(R.id.pldeView_yuanchengfei)
    PlDeNumView pldeViewYuanchengfei;
    @BindView(R.id.pldeView_other)
    PlDeNumView pldeViewOther;
    @BindView(R.id.YinCang_Layout)
    AutoLinearLayout YinCangLayout;


    @Override
    protected int getLayout() {
        return R.layout.activity_dingdanpayment;
    }

    /**
     * The order passed in as a serializable extra. An empty getAddRemark() makes getOKPayment
     * build the fee string from the three inputs; otherwise the remark itself is sent. The same
     * test picks branches in setData, onViewClicked and the dialog.
     */
    public OrderListRes.ReturnBodyBean dataBean;

    @BindView(R.id.actionbar_tv_right)
    TextView actionbarTvRight;
    @BindView(R.id.v_gap_line)
    View vGapLine;
    @BindView(R.id.actionbar_al)
    AutoRelativeLayout actionbarAl;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.start_TextView)
    TextView startTextView;
    @BindView(R.id.FCFY_TextView)
    TextView FCFYTextView;
    @BindView(R.id.mileage_TextView)
    TextView mileageTextView;
    @BindView(R.id.juli)
    TextView juli;
    @BindView(R.id.denghoufeiyong)
    TextView denghoufeiyong;
    @BindView(R.id.dengdaishijian)
    TextView dengdaishijian;
    @BindView(R.id.daijia_Layout)
    AutoLinearLayout daijiaLayout;
    @BindView(R.id.pinche_Layout)
    AutoLinearLayout pincheLayout;


    String OrderId;//订单id
    /**
     * Each button sets this before a request, and getOKPayment's onNext reads it when the reply
     * arrives. The branch taken therefore follows the last button tapped: Passenger, Driver or
     * QRCode.
     */
    String judge = "Passenger";//判断
    String tollFee = "0";//    过路费
    String remoteFee = "0";//  远程费fee
    String otherFee = "0";//  其他费用
    String feiyong;//接口用的费用综合

    String mileageFee;//里程费
    String startingPrice;//起步价
    String waitMoney;//等待时间费用
    /**
     * Minutes. setData divides the seconds extra by 60 with integer division, so 150 becomes 2.
     */
    int waitTime;
    String totalMoney;//总价
    String returnFee;//返程费
    /**
     * Becomes true after a QR confirmation succeeds. From then on the dialog options open
     * QRCodeActivity directly instead of confirming again.
     */
    boolean oneANDtwe = false;//判断是否走了第一次和第二次
    String zhifufangshi = "weixin";//支付方式
    /**
     * Whole-yuan amount sent to QRCodeActivity as the feiyong extra; it is recomputed on each QR
     * button tap.
     */
    int dingdanfeiyong = 0;


    /**
     * Runs on the main thread. It closes this screen when an AppCommond that passes check lists
     * this class's simple name, and stops at the first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppCommond commond) {
        if (!AppCommond.check(commond))
            return;
        List<String> list = commond.getAcNameList();
        for (String string : list) {
            if (string.equals(this.getClass().getSimpleName())) {
                unreg();
                finish();
                break;
            }
        }

    }

    /**
     * Both onEvent and onDestroy call this, so the isRegistered check turns the second call into a
     * no-op.
     */
    void unreg() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.actionbar_iv_back, R.id.bt_pay, R.id.Pay_Button, R.id.QR_Code_Button})
    public void onViewClicked(View view) {
        // Each case matches the id of the view passed in by the binder.
        switch (view.getId()) {
            case R.id.QR_Code_Button:
                judge = "QRCode";
                BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(tvPrice.getText().toString()));
                double rounded = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
                // The total is rounded half-up to whole yuan (e.g. 37.5 becomes 38) and the three
                // fee inputs are added as ints; onNumChanged reads them, an empty one as "0".
                onNumChanged(0);
                // For example, a price of 42.3 with inputs 10, empty and 5 gives 42 + 10 + 0 + 5 =
                // 57.
                dingdanfeiyong = Integer.valueOf(tollFee) + Integer.valueOf(remoteFee) + Integer.valueOf(otherFee) + Integer.valueOf((int) rounded);
                // dingdanfeiyong must be set before the dialog opens, because its options put it
                // into the intent.
                OnClick();
                break;
            case R.id.actionbar_iv_back:
                finish();
                break;
            // An order without a remark confirms the fees first, and a successful reply then calls
            // getOKDriver. An order with a remark goes straight to getOKDriver.
            case R.id.Pay_Button:
                judge = "Driver";
                if (dataBean.getAddRemark().equals("")) {
                    getOKPayment();
                } else {
                    getOKDriver();
                }
                break;
            // With driverType 2 in shared preferences, or with a remark, the screen just closes.
            // Otherwise the fees are confirmed, and the success reply closes the screen.
            case R.id.bt_pay:
                judge = "Passenger";
                if (JUtils.getSharedPreference().getString("driverType", "").equals("2")) {
                    finish();
                } else {
                    if (dataBean.getAddRemark().equals("")) {
                        getOKPayment();
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void setData() {
        // The total is shown unrounded here, while the rows set below show rounded values.
        tvPrice.setText(dataBean.getTotalMoney() + "");
        //乘客走这里，隐藏费用结算确认按钮
        if (dataBean.getUserId().equals("0")) {
            btPay.setVisibility(View.GONE);
        }
        OrderId = dataBean.getOrderId();
        orderZ = dataBean.getTotalMoney();
        actionbarTvTitle.setText("费用结算");
        // Without a remark the rows come from dataBean. The rounded total is a double, so 37.6
        // shows as 38.0元 in both the start and amount rows, and a wait of 150 seconds shows as
        // 2分钟.
        if (dataBean.getAddRemark().equals("")) {
            YinCangLayout.setVisibility(View.VISIBLE);
            oneANDtwe = false;
            BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(dataBean.getTotalMoney()));
            double rounded = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
            denghoufeiyong.setText(dataBean.getWaitMoney() + "元");
            dengdaishijian.setText(Integer.valueOf(dataBean.getWaitTime()) / 60 + "分钟");
            startTextView.setText((rounded) + "元");
            tvAmount.setText((rounded) + "元");
        } else {
            // With a remark the rows come from string extras of the launching intent. waitTime
            // must parse as an integer and totalMoney as a number.
            Intent intent = getIntent();
            startingPrice = intent.getStringExtra("startingPrice");
            mileageFee = intent.getStringExtra("mileageFee");
            waitTime = Integer.valueOf(intent.getStringExtra("waitTime")) / 60;
            waitMoney = intent.getStringExtra("waitMoney");
            totalMoney = intent.getStringExtra("totalMoney");
            returnFee = intent.getStringExtra("returnFee");


            BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(totalMoney));
            double rounded = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();

            // The int cast drops the fraction, so here 37.6 shows as 38元.
            int price = (int) rounded;

            tvAmount.setText(Integer.valueOf(price) + "元");   //总计价格
            mileageTextView.setText((mileageFee) + "元");     //里程费
            startTextView.setText((startingPrice) + "元");    //起步价
            denghoufeiyong.setText(waitMoney + "元");   //等待费用
            dengdaishijian.setText(waitTime + "分钟");//等待时间
            FCFYTextView.setText((returnFee) + "元");  // 返程往返费
        }


        juli.setText(dataBean.getRealKm() + "千米");
        // driverType 2 hides the fee inputs, the driver pay button and the daijia rows. Any other
        // type hides the pinche rows instead.
        if (JUtils.getSharedPreference().getString("driverType", "").equals("2")) {
            YinCangLayout.setVisibility(View.GONE);
            PayButton.setVisibility(View.GONE);
            daijiaLayout.setVisibility(View.GONE);
        } else {
            pincheLayout.setVisibility(View.GONE);
        }
        Log.e("setData", dataBean.toString());
    }

    @Override
    public void onNumChanged(int num) {
        // Reads all three inputs whatever num is, and turns empty text into 0 so the
        // Integer.valueOf calls in the QR case get a number.
        tollFee = pldeView.getText();
        remoteFee = pldeViewYuanchengfei.getText();
        otherFee = pldeViewOther.getText();

        if ("".equals(tollFee)) {
            tollFee = "0";
        }
        if ("".equals(remoteFee)) {
            remoteFee = "0";
        }
        if ("".equals(otherFee)) {
            otherFee = "0";
        }
    }


    /**
     * Reads the inputs again, without the empty-to-0 step.
     */
    void getOKPayment() {
        tollFee = pldeView.getText();
        remoteFee = pldeViewYuanchengfei.getText();
        otherFee = pldeViewOther.getText();
        // Without a remark the inputs are joined into one string; for example, 10, 0 and 5 give
        // 过路费:10|远程费:0|其他:5.
        if (dataBean.getAddRemark().equals("")) {
            feiyong = "过路费:" + tollFee + "|远程费:" + remoteFee + "|其他:" + otherFee;
        } else {
            feiyong = dataBean.getAddRemark();
        }

        Log.e("feiyong", feiyong);
        // The blocking dialog opens in onStart and closes in onCompleted or onError, so a failed
        // request only logs and closes it. onNext acts on return_code and toasts return_msg on
        // FAIL.
        UserNetWorks.getOKPayment(OrderId, feiyong, new Subscriber<OKPaymentBean>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogNoCancel();
            }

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
            public void onNext(OKPaymentBean bean) {
                Log.e("PaymentActivity", bean.toString());
                if (bean.getReturn_code().equals("SUCCESS")) {
                    if (judge.equals("Passenger")) {

                        finish();
                        JUtils.Toast("费用确认成功");
                    } else if (judge.equals("Driver")) {
                        getOKDriver();
                    } else if (judge.equals("QRCode")) {  //直接进入扫码画面
                        YinCangLayout.setVisibility(View.GONE);//扫码支付点击时掩藏掉button布局使之不可见
                        //扫码就开启页面并拿到总价格

                        Intent intent2 = new Intent(DingDanPaymentActivity.this, QRCodeActivity.class);
                        intent2.putExtra("leibiao", "leibiao");
                        intent2.putExtra("orderid", OrderId);
                        intent2.putExtra("zhifu", zhifufangshi);
                        intent2.putExtra("feiyong", dingdanfeiyong + "");
                        startActivity(intent2);
                        // Setting this makes later dialog taps skip getOKPayment.
                        oneANDtwe = true;
                        // getDingDanDriver runs while QRCodeActivity opens, and it updates the
                        // rows of this screen underneath it.
                        if (panduan.equals("1")) {
                            panduan = "2";
                            getDingDanDriver(dataBean.getOrderId());
                        }
                    }

                } else if (bean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(bean.getReturn_msg());
                }
            }
        });
    }


    // 首次扫码后置为2，只刷新一次费用
    String panduan = "1";

    /**
     * Unregistering here also covers the finish paths that do not go through onEvent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unreg();
    }

    //设置点击扫码成功后的扫码业务
    void getDingDanDriver(String orderId) {
        // Handles the dialog the same way as getOKPayment. On SUCCESS it replaces the fee rows
        // with the server's values, rounding only the total, and shows waitTime as received,
        // without dividing by 60.
        UserNetWorks.getODingDanDriver(orderId, new Subscriber<PaymentBean>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogNoCancel();
            }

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
            public void onNext(PaymentBean bean) {
                Log.e("PaymentActivity", bean.toString());
                if (bean.getReturn_code().equals("SUCCESS")) {

                    //付款通过二维码进来的直接把第二次值放进来
                    BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(bean.getReturn_body().getTotalMoney()));
                    double rounded = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
                    int price = (int) rounded;
                    tvAmount.setText(Integer.valueOf(price) + "元");   //总计价格
                    mileageTextView.setText((bean.getReturn_body().getMileageFee()) + "元");     //里程费
                    denghoufeiyong.setText(bean.getReturn_body().getWaitMoney() + "元");   //等待费用
                    dengdaishijian.setText((bean.getReturn_body().getWaitTime()) + "分钟");//等待时间
                    startTextView.setText((bean.getReturn_body().getStartingPrice()) + "元");    //起步价
                    FCFYTextView.setText((bean.getReturn_body().getReturnFee()) + "元");  // 返程往返费

                } else if (bean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(bean.getReturn_msg());
                }
            }
        });
    }


    /**
     * SUCCESS closes the screen and toasts the server message. FAIL keeps the screen open, toasts
     * the message and leaves PayButton unclickable.
     */
    void getOKDriver() {
        UserNetWorks.getOKDriver(OrderId, new Subscriber<CodeBean>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialogNoCancel();
            }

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
                Log.e("PaymentActivity", bean.toString());
                if (bean.getReturn_code().equals("SUCCESS")) {
                    finish();
                    JUtils.Toast(bean.getReturn_msg());
                } else if (bean.getReturn_code().equals("FAIL")) {
                    //设置不可点击
                    PayButton.setClickable(false);
                    JUtils.Toast(bean.getReturn_msg());
                }
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first, since the next lines and setData use the bound views.
        ButterKnife.bind(this);

        // setData reads this order, so the extra must be present before setData runs.
        dataBean = (OrderListRes.ReturnBodyBean) getIntent().getSerializableExtra("dataBean");
        //隐藏扫码和费用结算按钮布局
        YinCangLayout.setVisibility(View.GONE);
        // EventBus rejects registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The payment-method dialog is built once here and reused. OnClick only shows it and sets
        // its listeners.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        bottomDialog.setContentView(contentView);
        // The layout params are read after setContentView, because a view inflated with a null
        // root has none until it has a parent. The width is the screen width less 16dp, with an
        // 8dp bottom margin.
        params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        params.bottomMargin = DensityUtil.dp2px(this, 8f);
        contentView.setLayoutParams(params);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // The dialog's two photo entries are relabelled as the two QR payment choices.
        XiCe_pickPhoto = (TextView) contentView.findViewById(R.id.XiCe_pickPhoto);
        XiCe_pickPhoto.setText("微信二维码支付");
        XiJi_takePhoto = (TextView) contentView.findViewById(R.id.XiJi_takePhoto);
        XiJi_takePhoto.setText("支付宝二维码支付");
        cancel_TextView = (TextView) contentView.findViewById(R.id.cancel_TextView);


    }

    TextView XiCe_pickPhoto;
    TextView XiJi_takePhoto;
    TextView cancel_TextView;
    Dialog bottomDialog;
    ViewGroup.MarginLayoutParams params;
    String orderZ;
    String dustance;

    // 弹出支付方式选择对话框
    void OnClick() {
        // Each call sets fresh listeners that share one new Intent, so a choice uses the current
        // dingdanfeiyong and payment method.
        bottomDialog.show();
        final Intent intent = new Intent(DingDanPaymentActivity.this, QRCodeActivity.class);

        XiCe_pickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhifufangshi = "weixin";
                // Before the first QR confirmation of an order without a remark, choosing a method
                // confirms the fees, and the reply opens QRCodeActivity. Afterwards, or when the
                // order has a remark, QRCodeActivity opens directly with the same extras.
                if (dataBean.getAddRemark().equals("") && oneANDtwe != true) {
                    getOKPayment();
                } else {
                    intent.putExtra("orderid", OrderId);
                    intent.putExtra("leibiao", "leibiao");
                    intent.putExtra("zhifu", zhifufangshi);
                    intent.putExtra("feiyong", dingdanfeiyong + "");
                    startActivity(intent);
                }


            }
        });
        XiJi_takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same rules as the other option, with zhifubao as the method.
                zhifufangshi = "zhifubao";
                if (dataBean.getAddRemark().equals("") && oneANDtwe != true) {
                    getOKPayment();
                } else {
                    intent.putExtra("orderid", OrderId);
                    intent.putExtra("leibiao", "leibiao");
                    intent.putExtra("zhifu", zhifufangshi);
                    intent.putExtra("feiyong", dingdanfeiyong + "");
                    startActivity(intent);
                }
            }
        });
        cancel_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; zhifufangshi keeps its last value.
                bottomDialog.dismiss();
            }
        });

    }

}
