/*
 * Shows home-page orders as rows of a recycler list and wires each row's two icons to actions.
 * onCreateViewHolder inflates a row, makes the adapter its click listener and binds its views
 * through the holder. onBindViewHolder copies the order's addresses and number into the row and
 * attaches fresh listeners that capture that order. The phone icon places a call once the call
 * permission is granted. The navigation icon opens a bottom dialog offering two external map apps
 * for directions to the order's end point, each launched only when installed.
 */
package com.bradetix.and.driverside.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.bradetix.and.driverside.util.DensityUtil;

import java.net.URISyntaxException;

/**
 * 首页代驾适配器
 */

public class HomeAdapterDaijia extends AbstractRecyclerAdapter<SelectBean.ReturnBodyBean> {

    /**
     * Overwritten on every bind, so after scrolling it names only the last item bound, not any
     * particular row.
     */
    SelectBean.ReturnBodyBean returnBody;

    public HomeAdapterDaijia(Context c, RecyclerView r) {
        super(c, r);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item_in_home, parent, false);
        // Row taps go to the adapter's own onClick; the position tag written during binding
        // travels with the view.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        ViewHolder viewHolder = (ViewHolder) holder;
        this.returnBody = getItem(position);
        // 监听器使用本条目的数据，而不是最后绑定的条目
        final SelectBean.ReturnBodyBean item = returnBody;
        // Refreshed on every bind because a recycled row view still carries the position of the
        // item it showed before.
        viewHolder.itemView.setTag(position);

        viewHolder.EndHomeTextView.setText(returnBody.getEndAddress());
        viewHolder.OriginHomeTextView.setText(returnBody.getBeginAddress());
        viewHolder.numberTextView.setText(returnBody.getOrderSn());

        // A new listener is set on each bind, replacing the one a recycled row had, so a tap
        // always acts on the item now shown.
        viewHolder.telephoneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials straight away and needs the call phone permission, which is
                // asked for first (the call goes out on the next tap); the number dialled is
                // whatever getUserName returns for this item.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // The cast throws if the adapter was built with a context that is not an
                    // Activity; request code 1 is what the activity's permission result callback
                    // receives.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getUserName()));
                context.startActivity(intent);
            }
        });

        viewHolder.eavigationImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on every tap, and nothing keeps a reference to it after
                // it closes.
                final Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_circle, null);
                bottomDialog.setContentView(contentView);
                // The cast expects margin-capable layout params on the content view. The width is
                // the screen width minus DensityUtil.dp2px(context, 16f); if that call returns 48
                // on a 1080-pixel-wide screen, the panel is 1032 pixels wide.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 16f);
                layoutParams.bottomMargin = DensityUtil.dp2px(context, 8f);
                contentView.setLayoutParams(layoutParams);
                bottomDialog.setCanceledOnTouchOutside(true);
                // Gravity BOTTOM pins the dialog window to the bottom edge, and the earlier
                // setCanceledOnTouchOutside lets a tap outside close it.
                bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                bottomDialog.show();

                TextView Gould_Map = (TextView) contentView.findViewById(R.id.Gould_Map);
                Gould_Map.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The destination is the item's end latitude, longitude and address
                            // joined into the route query; nothing from the start point of the
                            // order is passed.
                            Intent intent = Intent.getIntent("androidamap://route?" +
                                    "sourceApplication=softname" +
                                    "&sname=我的位置" +
                                    "&dlat=" + item.getEndLat() + "&dlon=" + item.getEndLng() + "&dname=" + item.getEndAddress() + "&dev=0&m=0&t=0");

                            // The app is launched only when the package manager knows it; otherwise a
                            // toast asks the user to install it.
                            if (isInstallByread("com.autonavi.minimap")) {
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, "请先安装高德地图", Toast.LENGTH_SHORT).show();
                            }
                        } catch (URISyntaxException e) {
                            // The exception is only logged, so a URI that fails to parse leaves
                            // the tap with no visible effect.
                            e.printStackTrace();
                        }
                    }
                });


                TextView BaiDu_Map = (TextView) contentView.findViewById(R.id.BaiDu_Map);
                BaiDu_Map.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Only the item's end address is passed as the destination, in driving
                            // mode; the intent's package and scheme come from the trailing Intent
                            // section of the URI.
                            Intent intent = Intent.getIntent("intent://map/direction?origin=我的位置" +
                                    "&destination=" + item.getEndAddress() + "&mode=driving" +
                                    "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

                            if (isInstallByread("com.baidu.BaiduMap")) {
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, "请先安装百度地图", Toast.LENGTH_SHORT).show();
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

                TextView cancel_TextView = (TextView) contentView.findViewById(R.id.cancel_TextView);
                // Only cancel closes the dialog; picking a map app launches it but leaves the
                // dialog open behind.
                cancel_TextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();

                    }
                });
            }
        });

    }


    /**
     * Its six annotated fields are filled by ButterKnife.bind in the constructor, so they are
     * usable as soon as the holder exists.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date_TextView)
        TextView dateTextView;
        @BindView(R.id.number_TextView)
        TextView numberTextView;
        @BindView(R.id.OriginHome_TextView)
        TextView OriginHomeTextView;
        @BindView(R.id.EndHome_TextView)
        TextView EndHomeTextView;
        @BindView(R.id.telephone_Img)
        ImageView telephoneImg;
        @BindView(R.id.eavigation_Img)
        ImageView eavigationImg;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Asks the package manager (the manifest's queries make the two map apps visible).
     */
    private boolean isInstallByread(String packageName) {
        // getPackageInfo with flags 0 throws NameNotFoundException when this device's package
        // manager does not know the package, and that case becomes false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
