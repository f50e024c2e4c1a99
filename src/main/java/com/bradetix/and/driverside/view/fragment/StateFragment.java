/*
 * Shows one order's details in a panel and lets the driver act on them: dial the customer, open a
 * route in an external map app, animate the panel, or pick a new end point. fillparams copies an
 * order into string fields and the navigation fields, and setData writes those strings to the
 * bound views, so fillparams must run first for the order to appear. LATITUDE_B, LONGTITUDE_B and
 * Name are shared by fillparams, onActivityResult and the two map buttons built in Map(), and each
 * of these overwrites them. A newly picked end is passed to UserNetWorks.getUpdate, and on success
 * the host activity is told through StateBack.
 */
package com.bradetix.and.driverside.view.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.search.core.PoiInfo;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.activity.ObtainAddressActivty;
import com.bradetix.and.driverside.data.bean.CodeBean;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.DensityUtil;
import com.bradetix.and.driverside.util.GPSConvertUtil;
import com.bradetix.and.driverside.util.StateBack;
import com.bradetix.and.driverside.view.base.BaseFragment;
import com.bradetix.and.driverside.view.custom.ArrowiMAGE;
import com.zhy.autolayout.AutoLinearLayout;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscriber;

public class StateFragment extends BaseFragment {

    @BindView(R.id.start_TextView)
    public TextView startTextView;
    @BindView(R.id.arrow_ImageView)
    ImageView arrowImageView;
    @BindView(R.id.arrow_LinearLayout)
    AutoLinearLayout arrowLinearLayout;

    @BindView(R.id.navigation_ImageView)
    ImageView navigationImageView;
    @BindView(R.id.tv_drivingTime_amount)
    public TextView dateText;
    @BindView(R.id.BH_Text)
    public TextView BHText;
    @BindView(R.id.name_Text)
    public TextView nameText;
    @BindView(R.id.BZ_Text)
    public TextView BZText;
    @BindView(R.id.phone_Image)
    ImageView phoneImage;
    @BindView(R.id.end_TextView)
    public TextView endTextView;
    @BindView(R.id.name_Layout)
    AutoLinearLayout nameLayout;

    @BindView(R.id.iv_relocat)
    ImageView iv_relocat;

    Unbinder unbinder;
    MapViewFragment mapViewFragment;
    StateBack stateBack;
    String startTextViewStr;
    String BHTextStr;
    String dateTextStr;
    String endTextViewStr;
    String userName;
    public String orderId;

    public String OrderStatus;

    /**
     * Request code for the end-point picker. onActivityResult matches on this same value, so
     * changing it here changes both sides.
     */
    public static int DaijiaInfoPanelFragment_ObtainEnd = 1;

    /**
     * The order last passed to fillparams. The map buttons read its begin and end points, so
     * fillparams has to run before either button is tapped.
     */
    SelectBean.ReturnBodyBean selectBean;
    @Override
    protected void init(View v) {
        mapViewFragment = new MapViewFragment();
        unbinder = ButterKnife.bind(this, v);
        // The host activity must implement StateBack, or this cast throws ClassCastException.
        stateBack = (StateBack) getActivity();

        // The relocate button is hidden only when the stored driverType is "2". A missing key
        // reads as "", which keeps the button visible.
        if (JUtils.getSharedPreference().getString("driverType","").equals("2")){
            iv_relocat.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the order id and status directly, without the rest of fillparams. The map buttons read
     * OrderStatus to choose between the begin and end points.
     */
    public void setId(String id,String sta){
        this.orderId = id;
        this.OrderStatus = sta;
    }

    /**
     * Only the status changes; the map buttons read it on their next tap.
     */
    public void OrderSta(String state){
        this.OrderStatus = state;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When there is no result data, as when the picker closes without a choice, every field
        // stays as it was.
        if (data == null) return;
        if (requestCode == DaijiaInfoPanelFragment_ObtainEnd) {
            PoiInfo info = data.getParcelableExtra(ObtainAddressActivty.RESPONCE);
            // The picked point becomes the shown end, the navigation fields and pickedEnd all at
            // once. This means the map buttons use it even before the server answers.
            endTextView.setText(info.name+"");
            Name = info.name+"";
            LATITUDE_B = info.location.latitude+"";
            LONGTITUDE_B = info.location.longitude+"";
            pickedEnd = info;


            // The update call takes longitude before latitude, followed by the place name.
            UserNetWorks.getUpdate(orderId, info.location.longitude+"", info.location.latitude+"",
                    info.name, new Subscriber<CodeBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(CodeBean codeBean) {
                            // On SUCCESS, the host is asked to refresh through getStateBack with
                            // the same order id. On FAIL, only the message is shown, and any other
                            // code is ignored.
                            if (codeBean.getReturn_code().equals("SUCCESS")) {
                                JUtils.Toast(codeBean.getReturn_msg());
                                stateBack.getStateBack(orderId);
                            } else if (codeBean.getReturn_code().equals("FAIL")){
                                JUtils.Toast(codeBean.getReturn_msg());
                            }
                        }
                    });

        }
    }

    /**
     * Navigation target, held as strings. fillparams sets it from the order's end, falling back to
     * its begin; onActivityResult sets it from a picked point; and each map button sets it again
     * before building its intent.
     */
    public String LATITUDE_B = "";
    public String LONGTITUDE_B = "";
    public String Name = "";
    /**
     * The end point last picked with iv_relocat; it replaces the order's end once picked.
     */
    PoiInfo pickedEnd;
    /**
     * Writes the strings stored by fillparams to the views. Only the end gets a placeholder when
     * empty; the other views show whatever was stored, including nothing if fillparams has not
     * run.
     */
    @Override
    protected void setData(View view) {
        //设置终点
        endTextView.setText(!TextUtils.isEmpty(endTextViewStr) ? endTextViewStr : "未指定终点");
        //设置预约时间
        dateText.setText(dateTextStr);
        //设置出发地
        startTextView.setText(startTextViewStr);
        //设置编号
        BHText.setText(BHTextStr);
        //设置用户名称
        nameText.setText(userName);

    }

    /**
     * Set by fillparams; the phone button dials this number.
     */
    public String userPhone;

    public void fillparams(SelectBean.ReturnBodyBean info) {

        // An exception from any getter is printed and stops the copying. Fields assigned before
        // the failing getter keep their new values, and the rest keep their old ones.
        try {
            this.selectBean =info;
            //出发地
            startTextViewStr = info.getBeginAddress();
            //编号
            BHTextStr = info.getOrderSn();
            //预约时间 ，时间解析
            dateTextStr = parseTime(info.getDepartureTime());
            //终点
            endTextViewStr = info.getEndAddress();
            //纬度
            LATITUDE_B = info.getEndLat();
            //经度
            LONGTITUDE_B = info.getEndLng();
            //电话
            userPhone = info.getUserPhone();
            //客户名称
            userName = info.getUserName();

            Name = info.getEndAddress();

            orderId = info.getOrderId();

            OrderStatus = info.getOrderStatus();
            // When the order has no end, Name and each empty coordinate fall back to the begin
            // point, so navigation still has a target. For example, an empty end latitude takes
            // the begin latitude.
            if (TextUtils.isEmpty(Name)){
                Name = startTextViewStr;
            }
            if (TextUtils.isEmpty(LATITUDE_B)) {
                LATITUDE_B = info.getBeginLat();
            }
            if (TextUtils.isEmpty(LONGTITUDE_B)){
                LONGTITUDE_B = info.getBeginLng();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes Unix seconds as a decimal string; 1500000000 becomes 1500000000000 ms, shown in the
     * device time zone as "yyyy-MM-dd HH:mm". Empty or non-numeric text, or a value above
     * 2147483647, is shown as it is.
     */
    public String parseTime(String timeMills) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int time;
        try {
            time = Integer.parseInt(timeMills);
        } catch (NumberFormatException e) {
            return timeMills;
        }
        // Multiplying by the long literal widens the value before the product, so this
        // multiplication cannot overflow int.
        return format.format(new Date(time * 1000l));

    }

    @OnClick({R.id.arrow_ImageView, R.id.navigation_ImageView, R.id.phone_Image,R.id.iv_relocat})
    public void onViewClicked(View view) {
        // All four bound buttons land here and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_relocat:
                // The picked point comes back through onActivityResult under this request code.
                startActivityForResult(new Intent(getActivity(),ObtainAddressActivty.class),DaijiaInfoPanelFragment_ObtainEnd);
                break;
            case R.id.arrow_ImageView:
                // The animation is built from the arrow image and the panel layout, and it runs on
                // the layout.
                ArrowiMAGE animation = new ArrowiMAGE(arrowImageView, arrowLinearLayout, 500);
                arrowLinearLayout.startAnimation(animation);
                break;
            case R.id.navigation_ImageView:
                Map();
                break;
            case R.id.phone_Image:
                // ACTION_CALL dials at once, without the dialer confirming, and needs the call
                // permission: without it, it is asked for and the call goes out on the next tap.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userPhone));
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows a bottom dialog with two map choices and a cancel. Each map choice works out a
     * destination, builds a URI for its app and starts that app only if its package is installed.
     */
    void Map() {
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_circle, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // The dialog content spans the screen width minus 16 dp and sits 8 dp above the bottom
        // edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(getActivity(), 16f);
        layoutParams.bottomMargin = DensityUtil.dp2px(getActivity(), 8f);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        TextView BaiDu_Map = (TextView) contentView.findViewById(R.id.BaiDu_Map);
        TextView Gould_Map = (TextView) contentView.findViewById(R.id.Gould_Map);
        TextView cancel_TextView = (TextView) contentView.findViewById(R.id.cancel_TextView);
        cancel_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });

        Gould_Map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Status "1" or "2" routes to the order's begin point. Otherwise the target
                    // is, in this order of preference: the picked end, the order's end
                    // coordinates, or the shown end text. If the end text is still the placeholder
                    // from setData, a toast is shown and nothing starts.
                    if(OrderStatus.equals("1")||OrderStatus.equals("2")) {
                        LATITUDE_B = selectBean.getBeginLat();
                        LONGTITUDE_B = selectBean.getBeginLng();
                        Name = selectBean.getBeginAddress();
                    } else{
                        if (pickedEnd != null) {
                            LATITUDE_B = pickedEnd.location.latitude+"";
                            LONGTITUDE_B = pickedEnd.location.longitude+"";
                            Name = pickedEnd.name+"";
                        } else if (!TextUtils.isEmpty(selectBean.getEndLat())&&!TextUtils.isEmpty(selectBean.getEndLng())) {
                            LATITUDE_B = selectBean.getEndLat();
                            LONGTITUDE_B = selectBean.getEndLng();
                            Name = selectBean.getEndAddress();
                        } else {
                            // With no end coordinates from the order, only the name changes; the
                            // coordinates stay those held from fillparams.
                            if (endTextView.getText().toString().equals("未指定终点")){
                                JUtils.Toast("未选择终点");
                                return;
                            } else {
                                Name = endTextView.getText().toString();
                            }

                        }
                    }


                    // The stored coordinates pass through GPSConvertUtil.bd09_To_Gcj02 before the
                    // URI is built. loc[0] goes in as dlat and loc[1] as dlon.
                    double[] loc =GPSConvertUtil.bd09_To_Gcj02(Double.valueOf(LATITUDE_B),Double.valueOf(LONGTITUDE_B));
                    // Intent.getIntent parses the string as an intent URI. It throws
                    // URISyntaxException for a malformed string, which is caught below.
                    Intent intent = Intent.getIntent("androidamap://route?" +
                            "sourceApplication=softname&sname=我的位置&dlat=" + loc[0] + "&dlon=" + loc[1] + "&dname=" + Name + "&dev=0&m=0&t=0");
                    // The intent starts only when the target package is installed; otherwise a
                    // toast asks the user to install the app.
                    if(isInstallByread("com.autonavi.minimap")){
                        startActivity(intent);
                    }else{
                        Toast.makeText(getActivity(), "请先安装高德地图", Toast.LENGTH_SHORT).show();
                    }

                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

            }
        });

        BaiDu_Map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes the same destination choice as the other map button, but the URI built
                // below carries the destination by Name alone, with no coordinates.
                if (OrderStatus.equals("1")||OrderStatus.equals("2")) {
                    LATITUDE_B = selectBean.getBeginLat();
                    LONGTITUDE_B = selectBean.getBeginLng();
                    Name = selectBean.getBeginAddress();
                }
                else {
                    if (pickedEnd != null) {
                        LATITUDE_B = pickedEnd.location.latitude+"";
                        LONGTITUDE_B = pickedEnd.location.longitude+"";
                        Name = pickedEnd.name+"";
                    } else if (!TextUtils.isEmpty(selectBean.getEndLat())&&!TextUtils.isEmpty(selectBean.getEndLng())) {
                        LATITUDE_B = selectBean.getEndLat();
                        LONGTITUDE_B = selectBean.getEndLng();
                        Name = selectBean.getEndAddress();
                    } else {
                        if (endTextView.getText().toString().equals("未指定终点")){
                            JUtils.Toast("未选择终点");
                            return;
                        } else {
                            Name = endTextView.getText().toString();
                        }

                    }

                }


                Intent intent = null;
                try {
                    intent = Intent.getIntent("intent://map/direction?origin=我的位置&destination=" + Name + "&mode=driving"
                            + "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    // The package checked here is the same one named in the URI; if it is absent,
                    // a toast is shown instead.
                    if(isInstallByread("com.baidu.BaiduMap")){
                        startActivity(intent);
                    }else{
                        Toast.makeText(getActivity(), "请先安装百度地图", Toast.LENGTH_SHORT).show();
                    }

                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }


            }
        });
    }


    // 判断是否安装目标应用
    private boolean isInstallByread(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which gives the false result.
            getActivity().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Overrides the base's onClick with no action; this fragment's buttons go through
     * onViewClicked instead.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getRes() {
        // The layout inflated for this fragment. Its ids must match the ones looked up in the view
        // binder, or binding fails.
        return R.layout.fragment_state;
    }


}
