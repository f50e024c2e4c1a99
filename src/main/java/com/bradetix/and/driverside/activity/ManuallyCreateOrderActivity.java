/*
 * Screen for building an order by hand: choose a reservation time, a phone number, a start and end
 * place and one of two service modes, see a price estimate, then submit. setData fills the start
 * from the app's global location and asks for a first estimate; later time, place and mode changes
 * refresh the estimate through getReservation when alContractPeriod is gone, or getDudget when it
 * is visible. That visibility is the only record of the current mode, and string fields such as
 * statlng, statlat, endLng, endLat, GYDate and beishu carry state between callbacks. Submitting
 * runs reflect button, then getDouble, then an optional increase prompt, then ManuallyCreate or
 * ManuallyCreateGSJ, which on success broadcast and finish.
 */
package com.bradetix.and.driverside.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.DoubleBean;
import com.bradetix.and.driverside.data.bean.ManuallyBean;
import com.bradetix.and.driverside.data.bean.ReservationBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.DateTimePickDialogUtil;
import com.bradetix.and.driverside.util.GlobalPositionInfo;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Calendar;
import java.util.Date;

import rx.Subscriber;

public class ManuallyCreateOrderActivity extends BaseActivity {


    /**
     * Filled by the generated view binder when ButterKnife.bind runs in init; they are not valid
     * before that call.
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
    @BindView(R.id.tv_reservation_time)
    TextView tvReservationTime;
    @BindView(R.id.al_reservation_time)
    AutoLinearLayout alReservationTime;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.al_phone_number)
    AutoLinearLayout alPhoneNumber;
    @BindView(R.id.line_phone_number)
    View linePhoneNumber;
    @BindView(R.id.tv_start_location)
    TextView tvStartLocation;
    @BindView(R.id.al_start_location)
    AutoLinearLayout alStartLocation;
    @BindView(R.id.tv_end_location)
    TextView tvEndLocation;
    @BindView(R.id.al_end_location)
    AutoLinearLayout alEndLocation;

    @BindView(R.id.Estimate_Text)
    TextView EstimateText;
    @BindView(R.id.tv_daijia)
    TextView tvDaijia;
    @BindView(R.id.v_indicator_daijia)
    View vIndicatorDaijia;
    @BindView(R.id.al_daijia)
    AutoLinearLayout alDaijia;
    @BindView(R.id.tv_pinche)
    TextView tvPinche;
    @BindView(R.id.v_indicator_pinche)
    View vIndicatorPinche;
    @BindView(R.id.al_pinche)
    AutoLinearLayout alPinche;
    @BindView(R.id.tv_employ_time)
    TextView tvEmployTime;
    @BindView(R.id.rb_five_hours)
    RadioButton rbFiveHours;
    @BindView(R.id.rb_a_day)
    RadioButton rbADay;
    @BindView(R.id.rg_contract_period)
    RadioGroup rgContractPeriod;
    @BindView(R.id.al_above_service_type)
    AutoLinearLayout alAboveServiceType;
    @BindView(R.id.al_contract_period)
    AutoLinearLayout alContractPeriod;
    @BindView(R.id.reflect_Button)
    Button reflectButton;
    /**
     * Request codes for startActivityForResult; onActivityResult compares against them to tell
     * whether a start or an end place came back.
     */
    public static int MCOA_START_LOCA = 1;
    public static int MCOA_END_LOCA = 2;

    /**
     * Set only when a start place is picked in onActivityResult.
     */
    PoiInfo startPoint;            // 起点
    PoiInfo endPoint;            // 终点
    /**
     * Set by the date-time picker's confirm callback; read whenever the reservation label differs
     * from its literal default text.
     */
    Calendar calendar;
    String startDate;
    String startTime;
    /**
     * Seconds since the epoch as a decimal string, used for estimates; order submission uses
     * startTime instead, which is 5 seconds later when departing now.
     */
    String startTimeStamp;
    /**
     * Fare multiplier sent with every order; getDouble replaces it with the server's rate or
     * resets it to "1".
     */
    String beishu = "1";
    /**
     * Coordinates are kept as strings because they are passed straight into the request
     * parameters; an empty start value makes the submit methods fall back to the global location.
     */
    String statlng = "";
    String statlat = "";
    String endLng = "";
    String endLat = "";
    String tvStartLocationStr = "";
    /**
     * Contract length code, "5" or "10", chosen by the radio group and sent by getDudget and
     * ManuallyCreateGSJ.
     */
    String GYDate = "5";

    @Override
    protected int getLayout() {
        return R.layout.activity_manually_create_order;
    }

    @Override
    protected void setData() {
        // Shows the global location's address as the start before the user picks any place.
        actionbarTvTitle.setText("创建订单");
        GlobalPositionInfo gloPosinfo = App.getInstance().getGloPosinfo();
        tvStartLocation.setText(gloPosinfo.bdLocation.getAddress().address);         //设置一下首地址
        // Computes startTimeStamp the same way getReservation does; getReservation below
        // recomputes it anyway.
        startDate = tvReservationTime.getText().toString();
        if (startDate.equals("立即出发")) {
            Date date = new Date(System.currentTimeMillis());
            long time = date.getTime();
            // Integer division truncates to whole seconds, e.g. 12,345,678 ms gives "12345".
            startTimeStamp = time / 1000+"";
        } else {
            startTimeStamp = calendar.getTime().getTime() / 1000 + "";
        }
        // The start coordinates come from the global location until onActivityResult replaces them
        // with a picked place.
        statlng = "" + gloPosinfo.bdLocation.getLongitude();
        statlat = "" + gloPosinfo.bdLocation.getLatitude();
        // First estimate; the end coordinates are still empty strings at this point.
        getReservation();

    }

    //监听手机键盘外取消键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so this fires for
        // taps outside the input fields.
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the start of a touch hides the keyboard; moves and releases pass straight through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Both checks avoid a null dereference when nothing has focus or the focused view is
            // not attached to a window.
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before the listener below, since rgContractPeriod is null until binding.
        ButterKnife.bind(this);

        rgContractPeriod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // GYDate is updated before getDudget so the request carries the newly chosen
                // length.
                if (checkedId == rbFiveHours.getId()) {
                    GYDate = "5";
                    getDudget();

                } else if (checkedId == rbADay.getId()) {
                    GYDate = "10";
                    getDudget();
                }
            }
        });

    }


    @OnClick({R.id.actionbar_iv_back, R.id.al_start_location, R.id.al_end_location, R.id.reflect_Button,
            R.id.tv_daijia, R.id.tv_pinche, R.id.tv_reservation_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.al_start_location:
                Intent intent = new Intent(this, ObtainAddressActivty.class);
                startActivityForResult(intent, MCOA_START_LOCA);
                break;
            case R.id.al_end_location:
                Intent intent1 = new Intent(this, ObtainAddressActivty.class);
                startActivityForResult(intent1, MCOA_END_LOCA);
                break;
            case R.id.reflect_Button:     //手动创建订单
                // The start label is copied here so ManuallyCreate and ManuallyCreateGSJ submit
                // whatever text is shown, including its literal default, which they then replace.
                if (JUtils.isNetWorkAvilable()) {
                    tvStartLocationStr = tvStartLocation.getText().toString();
                    getDouble();
                } else {
                    JUtils.Toast("当前无网络");
                }
                break;
            case R.id.tv_daijia:
                // Hiding alContractPeriod is what switches the screen into the mode that uses
                // getReservation and ManuallyCreate.
                alContractPeriod.setVisibility(View.GONE);
                toDaijiaMode();
                getReservation();
                break;
            case R.id.tv_pinche:
                // Making alContractPeriod visible selects the mode that uses getDudget and
                // ManuallyCreateGSJ; getDudget uses whatever GYDate was last chosen.
                alContractPeriod.setVisibility(View.VISIBLE);
                getDudget();
                toPincheMode();
                break;
            case R.id.tv_reservation_time:
                // The picker is given tvReservationTime; when confirmed, the callback stores the
                // chosen calendar and refreshes the estimate.
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, null, tvReservationTime,
                        new DateTimePickDialogUtil.OnPickerListener() {
                            @Override
                            public void onConfirm(Calendar calendar) {
                                // Must be stored before getReservation, because its non-default
                                // branch reads this calendar.
                                ManuallyCreateOrderActivity.this.calendar = calendar;
                                getReservation();
                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                dateTimePickDialogUtil.dateTimePicKDialog();
                break;
        }
    }


    void toPincheMode() {
        resetLable();
        vIndicatorPinche.setVisibility(View.VISIBLE);
    }

    void toDaijiaMode() {
        resetLable();
        vIndicatorDaijia.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both indicators so the mode methods above can show exactly one.
     */
    void resetLable() {
        vIndicatorDaijia.setVisibility(View.INVISIBLE);
        vIndicatorPinche.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no intent, so nothing changes.
        if (data == null) {
            return;
        }

        PoiInfo poiInfo = data.getParcelableExtra(ObtainAddressActivty.RESPONCE);


        // Rejects an incomplete result before any field is touched, so the previously chosen place
        // and estimate stay as they were.
        if (poiInfo == null || poiInfo.location == null || poiInfo.address == null) {
            Toast.makeText(this, "请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
// 选择起点回来
        if (requestCode == MCOA_START_LOCA) {
            // The place name also goes into tvStartLocationStr so a later submit uses it rather
            // than the label's default.
            startPoint = data.getParcelableExtra(ObtainAddressActivty.RESPONCE);
            PoiInfo poiInfo1 = startPoint;
            tvStartLocation.setText(poiInfo1.name);
            tvStartLocationStr = poiInfo1.name;
            statlng = "" + poiInfo1.location.longitude;
            statlat = "" + poiInfo1.location.latitude;

        } else if (requestCode == MCOA_END_LOCA) {
            // The end place is kept only as its label and coordinate strings, not as a PoiInfo.
            PoiInfo poiInfo2 = data.getParcelableExtra(ObtainAddressActivty.RESPONCE);
            tvEndLocation.setText(poiInfo2.name);
            endLng = "" + poiInfo2.location.longitude;
            endLat = "" + poiInfo2.location.latitude;

        }
        // Refreshes the estimate with the endpoint API that matches the current mode.
        if (alContractPeriod.getVisibility() == View.GONE) {      //代驾  预产价格
            getReservation();
        } else if (alContractPeriod.getVisibility() == View.VISIBLE) {     //包时 预产价格接口
            getDudget();
        }
    }

    public void getDudget() {
        // Only a SUCCESS reply updates the label, e.g. price 35 shows "35元"; FAIL and errors leave
        // the previous estimate showing.
        UserNetWorks.getDudget(GYDate, "" + statlng, "" + statlat, endLng, endLat, new Subscriber<ReservationBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ReservationBean reservationBean) {
                ReservationBean.ReturnBodyBean return_body = reservationBean.getReturn_body();
                if (reservationBean.getReturn_code().equals("SUCCESS")) {
                    EstimateText.setText(return_body.getPrice() + "元");

                } else if (reservationBean.getReturn_code().equals("FAIL")) {

                }
            }
        });


    }
    // 设置预计

    void getReservation() {
        // The timestamp is recomputed on every call, so "depart now" always uses the current time.
        startDate = tvReservationTime.getText().toString();
        if (startDate.equals("立即出发")) {
            Date date = new Date(System.currentTimeMillis());
            long time = date.getTime();
            startTimeStamp = time / 1000+"";
        } else {
            startTimeStamp = calendar.getTime().getTime() / 1000 + "";
        }

        // Same reply handling as getDudget: only SUCCESS writes the price into EstimateText.
        UserNetWorks.getReservation(startTimeStamp, statlng + "", statlat + "", endLng, endLat, new Subscriber<ReservationBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ReservationBean reservationBean) {
                ReservationBean.ReturnBodyBean return_body = reservationBean.getReturn_body();
                if (reservationBean.getReturn_code().equals("SUCCESS")) {
                    System.out.println(return_body.getPrice());
                    EstimateText.setText(return_body.getPrice() + "元");

                } else if (reservationBean.getReturn_code().equals("FAIL")) {

                }

            }
        });

    }

    // 手动创建订单接口（代驾模式）
    void ManuallyCreate() {
        // Submits an order in the mode where alContractPeriod is gone; getDouble calls it after
        // settling beishu and shows the progress dialog that the callbacks below dismiss.
        GlobalPositionInfo gloPosinfo = App.getInstance().getGloPosinfo();

        startDate = tvReservationTime.getText().toString();
        startDate = tvReservationTime.getText().toString();
        if (startDate.equals("立即出发")) {
            // Five seconds are added to the current time, e.g. 12,340,000 ms becomes 12,345,000 ms
            // and then "12345".
            Date date = new Date(System.currentTimeMillis() + 5000);
            long time = date.getTime();
            startTime = time / 1000 + "";
        } else {
            startTime = calendar.getTime().getTime() / 1000 + "";
        }

        Log.e("ManuallyCreate", startDate);

        // The end fields stay empty strings unless the end label no longer shows its literal
        // default, so an order with no end place sends blanks.
        String endLng2 = "";
        String endLat2 = "";
        String tvEndLocationStr = "";
        if (!tvEndLocation.getText().toString().equals("终点位置")) {
            endLng2 = endLng;
            endLat2 = endLat;

            tvEndLocationStr = tvEndLocation.getText().toString();

        }
        // Falls back to the global location if no start coordinates were ever set.
        if (statlng.equals("")) {  //设置一下首地址
            statlng = "" + gloPosinfo.bdLocation.getLongitude();
        }
        if (statlat.equals("")) {
            statlat = "" + gloPosinfo.bdLocation.getLatitude();
        }

        // If the start label still showed its literal default when submit was pressed, the global
        // location's address is sent instead.
        if (tvStartLocationStr.equals("出发地点")) {
            tvStartLocationStr = gloPosinfo.bdLocation.getAddress().address;
        }


        UserNetWorks.getManuallyCreate(startTime, statlng + "", statlat + "", tvStartLocationStr, endLng2, endLat2, tvEndLocationStr, etPhoneNumber.getText().toString(), beishu, new Subscriber<ManuallyBean>() {
            @Override
            public void onCompleted() {
                // Both completion and error dismiss the progress dialog, so it closes whatever the
                // outcome.
                dissmisDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dissmisDialog();
            }

            @Override
            public void onNext(ManuallyBean manuallyBean) {
                // On SUCCESS the server's message is shown, a broadcast carrying getCouponId set
                // to "1" is sent, and the screen closes; on FAIL only the message is shown.
                if (manuallyBean.getReturn_code().equals("SUCCESS")) {
                    JUtils.Toast(manuallyBean.getReturn_msg());

                    Intent intent = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
                    intent.putExtra("getCouponId", "1");
                    sendBroadcast(intent);
                    finish();
                    dissmisDialog();
                } else if (manuallyBean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(manuallyBean.getReturn_msg());
                    dissmisDialog();

                }
            }
        });
    }


    //包时模式创建订单
    void ManuallyCreateGSJ() {
        // Same flow as ManuallyCreate for the mode where alContractPeriod is visible, except that
        // GYDate is also sent and a different endpoint is called.
        GlobalPositionInfo gloPosinfo = App.getInstance().getGloPosinfo();

        startDate = tvReservationTime.getText().toString();
        startDate = tvReservationTime.getText().toString();
        if (startDate.equals("立即出发")) {
            Date date = new Date(System.currentTimeMillis() + 5000);
            long time = date.getTime();
            startTime = time / 1000 + "";
        } else {
            startTime = calendar.getTime().getTime() / 1000 + "";
        }

        Log.e("ManuallyCreate", startDate);

        String endLng2 = "";
        String endLat2 = "";
        String tvEndLocationStr = "";

        if (!tvEndLocation.getText().toString().equals("终点位置")) {
            endLng2 = endLng;
            endLat2 = endLat;

            tvEndLocationStr = tvEndLocation.getText().toString();

        }
        if (statlng.equals("")) {
            statlng = "" + gloPosinfo.bdLocation.getLongitude();
        }
        if (statlat.equals("")) {
            statlat = "" + gloPosinfo.bdLocation.getLatitude();
        }

        if (tvStartLocationStr.equals("出发地点")) {
            tvStartLocationStr = gloPosinfo.bdLocation.getAddress().address;
        }
        // GYDate is passed between the phone number and beishu, which is the only parameter
        // difference from ManuallyCreate.
        UserNetWorks.getManuallyCreateGSJ(startTime, statlng + "", statlat + "", tvStartLocationStr, endLng2,
                endLat2, tvEndLocationStr, etPhoneNumber.getText().toString(), GYDate, beishu, new Subscriber<ManuallyBean>() {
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
                    public void onNext(ManuallyBean manuallyBean) {
                        if (manuallyBean.getReturn_code().equals("SUCCESS")) {
                            JUtils.Toast(manuallyBean.getReturn_msg());
                            Intent intent = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
                            intent.putExtra("getCouponId", "1");
                            sendBroadcast(intent);
                            finish();
                            dissmisDialog();
                        } else if (manuallyBean.getReturn_code().equals("FAIL")) {
                            JUtils.Toast(manuallyBean.getReturn_msg());
                            dissmisDialog();

                        }
                    }
                });

    }

    /**
     * Asks the server whether a fare increase applies before any order is sent; the empty argument
     * is passed as is.
     */
    void getDouble() {
        UserNetWorks.getDouble("", new Subscriber<DoubleBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(DoubleBean doubleBeans) {
                DoubleBean.ReturnBodyBean return_body = doubleBeans.getReturn_body();
                // When an increase applies, beishu is set to the rate before the prompt, e.g. rate
                // 1.5 makes it "1.5"; only the confirm button submits.
                if (return_body.getIsFareIncrease().equals("1")) { //逻辑判断  为1的时候就要把所需倍数传过去
                    beishu = return_body.getFareIncreaseRate() + "";
                    AlertDialog.Builder builder = new AlertDialog.Builder(ManuallyCreateOrderActivity.this);
                    builder.setTitle("溢价提醒");
                    builder.setMessage("临时调整价格" + return_body.getFareIncreaseRate() + "倍");
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    if (alContractPeriod.getVisibility() == View.GONE) {
                                        ManuallyCreate();
                                        // The progress dialog is shown after the request starts;
                                        // the request's callbacks close it.
                                        showDialog();
                                    } else if (alContractPeriod.getVisibility() == View.VISIBLE) {
                                        ManuallyCreateGSJ();
                                        showDialog();
                                    }
                                }
                            });
                    builder.setNegativeButton("关闭",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    // Closing the prompt submits nothing.
                                    dialog.dismiss();
                                }
                            });
                    builder.show();

                } else if (return_body.getIsFareIncrease().equals("0")) { //为零时默认是自己就值为1
                    if (alContractPeriod.getVisibility() == View.GONE) {
                        beishu = "1";
                        ManuallyCreate();
                        showDialog();
                    } else if (alContractPeriod.getVisibility() == View.VISIBLE) {
                        beishu = "1";
                        ManuallyCreateGSJ();
                        showDialog();
                    }
                }
            }
        });

    }
}
