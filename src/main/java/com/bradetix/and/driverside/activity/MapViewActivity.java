/*
 * Shows a finished order to the driver: the order passed in the launching intent fills in
 * addresses, start and end times, fare, waiting time and distance, and its start and end times go
 * to the map fragment's queryHistoryTrack. One second after setup, a Handler message moves the map
 * camera to the order's start point, and onDestroy drops that message if it has not yet run. The
 * right action bar text opens a dialog with the passenger's name, phone and avatar. Its call
 * button places a phone call, going through onRequestPermissionsResult when CALL_PHONE must first
 * be asked for.
 */
package com.bradetix.and.driverside.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bumptech.glide.Glide;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.OrderListRes;
import com.bradetix.and.driverside.util.CommonUtils;
import com.bradetix.and.driverside.util.DensityUtil;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.bradetix.and.driverside.view.fragment.MapViewFragment;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MapViewActivity extends BaseActivity implements MapViewFragment.PinActivationListener, Handler.Callback {

    @Override
    protected void setData() {
        actionbarTvTitle.setText("订单详情");
        actionbarTvRight.setText("用户信息");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mapview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must come first, since the lines below write to the bound text views.
        ButterKnife.bind(this);
        // Precondition: the launching intent must carry the order as the Serializable extra
        // "dataBean"; without it this is null and the first getter below throws.
        dataBean = (OrderListRes.ReturnBodyBean) getIntent().getSerializableExtra("dataBean");

        CommonUtils.replaceFragment(R.id.container, mapViewFragment, getSupportFragmentManager());


        okTextView.setText(dataBean.getBeginAddress());
        endTextView.setText(dataBean.getEndAddress());

        userName = dataBean.getUserName();
        userHeadImg = dataBean.getUserHeadImg();
        userPhone = dataBean.getUserPhone();

        // Start and end times, the start latitude and longitude, and waitTime are strings that
        // must parse as numbers; a non-numeric value throws NumberFormatException and init stops.
        parseTime(dataBean.getStartOffTime(), shijianText);
        parseTime(dataBean.getEndTime(), shijianzhiText);
        qian.setText("费用" + dataBean.getRealTotalMoney() + "元");
        // Integer division by 60 drops the remainder: "150" shows 2 and "59" shows 0.
        dengdai.setText("等待" + Integer.valueOf(dataBean.getWaitTime()) / 60 + "分钟");
        jiage.setText("行驶" + dataBean.getRealKm() + "km");

        mapViewFragment.queryHistoryTrack(dataBean.getStartOffTime(), dataBean.getEndTime());

        locat_endPointA = new LatLng(Double.valueOf(dataBean.getBeginLat()), Double.valueOf(dataBean.getBeginLng()));
        // The camera move is posted to MakHandler to run 1000 ms later rather than made here;
        // handleMessage reads locat_endPointA, which is why that field is set on the line before.
        MakHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * The input is an epoch time in whole seconds held as a decimal string; multiplying by 1000
     * gives the milliseconds Date expects, and the text is month-day hour:minute in the device's
     * default time zone, without the year.
     */
    void parseTime(String date, TextView textView) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        long lt = Long.valueOf(date);
        lt = lt * 1000;
        Date startOffTime = new Date(lt);
        String res = format.format(startOffTime);

        textView.setText(res);
    }


    DriveOrdMapFragment mapViewFragment = new DriveOrdMapFragment();

    @Override
    public void onPinMoved(ArrayList<PoiInfo> list) {

    }

    @Override
    public void onPinMoveStart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result delivered with no data intent is ignored.
        if (data == null) {
            return;
        }
        // requestCode and resultCode are not checked, so any result carrying a PoiInfo under this
        // key moves the end marker.
        PoiInfo poiInfo = data.getParcelableExtra(ObtainAddressActivty.RESPONCE);
        if (poiInfo != null) {
            LatLng Arr = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);

            if (mapViewFragment != null) {
                mapViewFragment.updateEndMarker(Arr);

            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the queue first keeps a pending camera move from running on a destroyed
        // activity.
        MakHandler.removeCallbacksAndMessages(null);
        MakHandler = null;
    }

    /**
     * An anonymous Handler that holds the activity; every message, whatever its what, moves the
     * camera to the start point.
     */
    @SuppressLint("HandlerLeak")
    private Handler MakHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("MakHandler", "MakHandler");
            mapViewFragment.moveCameraTo(locat_endPointA);
        }
    };
    public String beginLng;


    public String OrderId = "";

    LatLng locat_endPointA = null;
    public String userid;
    public OrderListRes.ReturnBodyBean dataBean;
    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.v_gap_line)
    View vGapLine;
    @BindView(R.id.actionbar_al)
    AutoRelativeLayout actionbarAl;
    @BindView(R.id.ok_TextView)
    TextView okTextView;
    @BindView(R.id.end_TextView)
    TextView endTextView;
    @BindView(R.id.shijian_Text)
    TextView shijianText;
    @BindView(R.id.shijianzhi_Text)
    TextView shijianzhiText;
    @BindView(R.id.jiage)
    TextView jiage;
    @BindView(R.id.dengdai)
    TextView dengdai;
    @BindView(R.id.qian)
    TextView qian;
    @BindView(R.id.actionbar_tv_right)
    TextView actionbarTvRight;

    @OnClick({R.id.actionbar_iv_back, R.id.actionbar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.actionbar_tv_right:
                getdialog();
                break;
        }
    }

    String userPhone;
    String userName;
    String userHeadImg;

    /**
     * Builds a new dialog on every tap; its contents come from userName, userPhone and
     * userHeadImg, copied from the order in init.
     */
    void getdialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_xinxi, null);
        bottomDialog.setContentView(contentView);
        // The cast relies on the params the view receives from setContentView, so these lines must
        // stay after it. Example: on a 1080 px wide screen where dp2px(16f) returns 48, the dialog
        // is 1032 px wide.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        params.bottomMargin = DensityUtil.dp2px(this, 8f);
        contentView.setLayoutParams(params);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.show();

        ImageView quxiao_Img = (ImageView) contentView.findViewById(R.id.quxiao_Img);
        quxiao_Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });

        ImageView touxiang_img = (ImageView) contentView.findViewById(R.id.touxiang_img);
        // Shows the app logo while the avatar URL loads, then crops the image into a circle.
        Glide.with(this).load(userHeadImg).placeholder(R.mipmap.logo).bitmapTransform(new CropCircleTransformation(this))
                .into(touxiang_img);


        TextView xingming_text = (TextView) contentView.findViewById(R.id.xingming_text);
        xingming_text.setText("姓名:" + userName);
        TextView dianhua_text = (TextView) contentView.findViewById(R.id.dianhua_text);
        dianhua_text.setText("电话:" + userPhone);
        TextView boda_text = (TextView) contentView.findViewById(R.id.boda_text);

        boda_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials directly without showing the dialer and needs the CALL_PHONE
                // permission at run time. Until it is granted it is asked for, and
                // onRequestPermissionsResult places the call once the driver allows it.
                if (ContextCompat.checkSelfPermission(MapViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MapViewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + userPhone));//直接拨打用户电话
                startActivity(intent);
            }
        });
    }

    /**
     * Ties requestPermissions in the call button to the check in onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calls only for this request code and only when the first result is a grant; an empty
        // grantResults array or a denial places no call.
        if (requestCode == REQUEST_CALL_PHONE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userPhone)));
        }
    }
}
