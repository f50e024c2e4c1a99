/*
 * Shows the driver's open orders as rows in a vertical list and offers navigation to an order's
 * start or end point in an external map app. douserId fetches the orders and rebuilds the rows,
 * with each row followed by a divider, and sets the flag that hasIncompletedOrder reports. Each
 * row dials the customer, opens the shared bottom dialog, or opens MainActivity with that order.
 * The dialog's two map buttons read currBean, the order whose navigation icon was tapped last, so
 * a row must set it before showing the dialog.
 */
package com.bradetix.and.driverside.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.DateUtil;
import com.bradetix.and.driverside.util.DensityUtil;
import com.bradetix.and.driverside.util.GPSConvertUtil;
import com.bradetix.and.driverside.view.MainActivity;

import java.net.URISyntaxException;
import java.util.List;

import rx.Subscriber;

public class HomeDaijiaFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_daijiafragment,container,false);
        // Rows and dividers are added to this container, so addOrderItem and addDividerLine work
        // only after onCreateView has run.
        ll_lv=((LinearLayout) view.findViewById(R.id.ll_lv));
        // The dialog is built once per view creation, before any row exists, so every row's
        // navigation icon can show it.
        initDialog();
        return view;
    }
    LinearLayout ll_lv;

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Set only in douserId's onNext; a network error leaves both this flag and the shown rows as
     * they were.
     */
    private boolean hasIncompleted = false;
    /**
     * True only after a successful fetch that returned at least one order.
     */
    public boolean hasIncompletedOrder(){
       return hasIncompleted;
    }
    TextView gaode_Map;
    TextView baidu_Map;
    TextView cancel_TextView;
    /**
     * One dialog is shared by all rows; the navigation icon's listener stores its order in
     * currBean right before calling show.
     */
    Dialog bottomDialog;
    View dialogView;
    void initDialog(){
        bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_circle, null);
        bottomDialog.setContentView(dialogView);
        // The cast reads the layout params that setContentView gave the content view, so these
        // lines must come after that call.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        // The dialog is the screen width less 16dp; for example, a 1080px screen at density 3
        // gives 1080 - 48 = 1032px.
        params.width = getActivity().getResources().getDisplayMetrics().widthPixels - JUtils.dip2px(16);
        params.bottomMargin = DensityUtil.dp2px(getActivity(),8);
        dialogView.setLayoutParams(params);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        gaode_Map = (TextView) dialogView.findViewById(R.id.Gould_Map);
        baidu_Map = (TextView) dialogView.findViewById(R.id.BaiDu_Map);
        cancel_TextView = (TextView) dialogView.findViewById(R.id.cancel_TextView);

        gaode_Map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "1" or "2" routes to the start point; any other status routes to the end
                // point, which may be missing.
                if (currBean.getOrderStatus().equals("1")||currBean.getOrderStatus().equals("2")) {
                    LATITUDE_B = currBean.getBeginLat();
                    LONGTITUDE_B = currBean.getBeginLng();
                    Name = currBean.getBeginAddress();
                }else {
                    // An order with no end coordinates gets a toast and no navigation, because
                    // there is no destination to convert.
                    if (TextUtils.isEmpty(currBean.getEndLat())||TextUtils.isEmpty(currBean.getEndLng())){
                        JUtils.Toast("未选择终点");
                            return;
                    }
                    LATITUDE_B = currBean.getEndLat();
                    LONGTITUDE_B = currBean.getEndLng();
                    Name = currBean.getEndAddress();
                }
                try {
                    // The stored coordinates go through bd09_To_Gcj02 first; dbl[0] becomes the
                    // latitude and dbl[1] the longitude in the route URI, and the address is
                    // URI-encoded so that spaces and non-ASCII text survive.
                    double[] dbl = GPSConvertUtil.bd09_To_Gcj02(Double.valueOf(LATITUDE_B), Double.valueOf(LONGTITUDE_B));
                    Intent intent = Intent.getIntent("androidamap://route?" +
                            "sourceApplication=softname&" + "sname=我的位置&" + "dlat=" + dbl[0] + "&dlon=" + dbl[1] +
                            "&dname=" + Uri.encode(Name) + "&" +
                            "dev=0&m=0&t=0");
                    // The intent is built either way, but it is started only when that package is
                    // found; otherwise the user gets a toast.
                    if (isInstallByread("com.autonavi.minimap") == true) {
                        getActivity().startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "请先安装高德地图", Toast.LENGTH_SHORT).show();
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
        baidu_Map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This route passes only the address text as its destination, so it checks the end
                // address rather than the end coordinates.
                if (currBean.getOrderStatus().equals("1")||currBean.getOrderStatus().equals("2")) {
                    Name = currBean.getBeginAddress();
                }else {
                    if (TextUtils.isEmpty(currBean.getEndAddress())){
                        JUtils.Toast("未选择终点");
                        return;
                    }
                    Name = currBean.getEndAddress();
                }
                try {
                    // The intent URI names its scheme and target package itself, so startActivity
                    // goes straight to that app once it is known to be installed.
                    Intent intent = Intent.getIntent("intent://map/direction?" + "origin=我的位置&" + "destination=" + Uri.encode(Name) + "&" + "mode=driving&" + "src=yourCompanyName|yourAppName#Intent" +
                            ";scheme=bdapp;package=com.baidu.BaiduMap;end");
                    if (isInstallByread("com.baidu.BaiduMap") == true) {
                        getActivity().startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "请先安装百度地图", Toast.LENGTH_SHORT).show();
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
        cancel_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }
    /**
     * Set by a row's navigation icon and read by both map buttons; it is null until the first such
     * tap.
     */
    public SelectBean.ReturnBodyBean currBean;
    public void addDividerLine(){

        // A 1dp-high view at half opacity that separates rows; douserId adds one after every
        // order.
        View view = new View(getActivity());
        view.setAlpha(0.5f);
        view.setBackgroundColor(getActivity().getResources().getColor(R.color.dialogplus_card_shadow));
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, JUtils.dip2px(1));
        view.setLayoutParams(layoutParam);
        ll_lv.addView(view);
    }
    /**
     * Scratch values shared by the two map listeners and overwritten on each tap; the Baidu
     * listener updates only Name.
     */
    String LATITUDE_B;
    String LONGTITUDE_B;
    String Name;
    /**
     * Inflates one order row, fills it from dataBean and appends it to ll_lv. Each listener keeps
     * its own dataBean, so a tap always acts on the row that was tapped.
     */
    public void addOrderItem(final SelectBean.ReturnBodyBean dataBean){
        SharedPreferences sharedPreference = JUtils.getSharedPreference();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.order_item_in_home, null);
        TextView date_TextView = (TextView) view.findViewById(R.id.date_TextView);
        TextView number_TextView = (TextView) view.findViewById(R.id.number_TextView);
        TextView OriginHome_TextView = (TextView) view.findViewById(R.id.OriginHome_TextView);
        TextView EndHome_TextView = (TextView) view.findViewById(R.id.EndHome_TextView);
        ImageView telephone_Img = (ImageView) view.findViewById(R.id.telephone_Img);
        ImageView eavigation_Img = (ImageView) view.findViewById(R.id.eavigation_Img);
        TextView zhuangtai_TextView = (TextView) view.findViewById(R.id.zhuangtai_TextView);
        // When the stored driverType is "2", the status label gets fixed text; otherwise the
        // layout's text is kept.
        if (sharedPreference.getString("driverType", "").equals("2")) {
            zhuangtai_TextView.setText("拼车");
        }
        date_TextView.setText(DateUtil.parseTime(dataBean.getCreateTime()));
        // An empty end address shows a placeholder label instead of a blank line.
        EndHome_TextView.setText(!TextUtils.isEmpty(dataBean.getEndAddress())?dataBean.getEndAddress():"未指定终点");
        OriginHome_TextView.setText(dataBean.getBeginAddress());
        number_TextView.setText(dataBean.getOrderSn());
        telephone_Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(dataBean.getUserPhone());
            }
        });
        eavigation_Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currBean must be set before show so that the dialog's buttons route for this
                // row's order.
                currBean = dataBean;
                bottomDialog.show();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the order needs a non-empty "state" preference; without it the user gets
                // a toast asking them to start work first.
                if (!TextUtils.isEmpty(JUtils.getSharedPreference().getString("state",""))) {
                    toMainAc(dataBean);
                }else{
                    JUtils.Toast("请先点击上班");
                }
            }
        });
        ll_lv.addView(view);
    }
    public void douserId(){
        // Requests the home orders with an empty argument and rebuilds the list from the reply.
        UserNetWorks.getHomeSelect(
                "",new Subscriber<SelectBean>(){
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the rows and hasIncompleted stay as they were
                        // before the call.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SelectBean selectBean) {
                        if (selectBean.getReturn_code().equals("SUCCESS")) {
                            // Old rows are cleared before the rebuild so that a repeated fetch
                            // does not duplicate them.
                            ll_lv.removeAllViews();
                            hasIncompleted = false;
                            final List<SelectBean.ReturnBodyBean> bodyBeans = selectBean.getReturn_body();
                            if (bodyBeans!=null&&bodyBeans.size()>0) {
                                // Each order is followed by a divider, so 3 orders add 6 child
                                // views to ll_lv.
                                for (int i = 0; i < bodyBeans.size(); i++) {
                                    addOrderItem(bodyBeans.get(i));
                                    addDividerLine();
                                }
                                hasIncompleted = true;
                            }
                        } else {
                            // A non-SUCCESS reply clears the flag but keeps whatever rows were
                            // already shown.
                            hasIncompleted = false;
                        }
                    }
                });
    }
    public void toMainAc(SelectBean.ReturnBodyBean dataBean){
        // Opens MainActivity with the whole order as an extra under the key "dataBean".
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dataBean",dataBean);
        getActivity().startActivity(intent);
    }
    private void call(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Asks the package manager (the manifest's queries make the two map apps visible).
     */
    private boolean isInstallByread(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // that exception is the false result.
            getActivity().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void hide() {
        // Hiding this fragment is put on the back stack, so a Back press undoes the hide and shows
        // it again.
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.addToBackStack(null);
        transaction.hide(this);
        transaction.commit();
    }

}
