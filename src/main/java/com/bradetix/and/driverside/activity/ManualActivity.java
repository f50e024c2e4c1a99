/*
 * Shows the driver manual as a grid of image buttons, each opening another screen or a dialog from
 * onViewClicked. A Nucleus OfflineMapPresenter is attached and supplies the offline map state and
 * the download start. The activity also serves as the DialogPlus click listener for an offline-map
 * hint dialog: confirming there starts the presenter. The customer-service button opens a dialog
 * whose confirm button places a phone call once the call permission is granted.
 */
package com.bradetix.and.driverside.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.presenter.OfflineMapPresenter;
import com.bradetix.and.driverside.view.base.BaseActivity;

import nucleus.factory.RequiresPresenter;

/**
 * The annotation tells Nucleus which presenter to create for this activity; getPresenter() in init
 * and onClick returns that instance.
 */
@RequiresPresenter(OfflineMapPresenter.class)
public class ManualActivity extends BaseActivity<OfflineMapPresenter> implements OnClickListener {

    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.notice_ImageView)
    ImageView noticeImageView;
    @BindView(R.id.business_ImageView)
    ImageView businessImageView;
    @BindView(R.id.charge_ImageView)
    ImageView chargeImageView;
    @BindView(R.id.help_ImageView)
    ImageView helpImageView;
    @BindView(R.id.customerservice_ImageView)
    ImageView customerserviceImageView;
    @BindView(R.id.broadcast_ImageView)
    ImageView broadcastImageView;
    @BindView(R.id.offline_ImageView)
    public ImageView offline_ImageView;
    @BindView(R.id.tv_download_progress)
    public TextView tv_download_progress;

    /**
     * Holds the most recently shown hint dialog.
     */
    DialogPlus dialogPlus;

    @Override
    protected int getLayout() {
        return R.layout.activity_manual;
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come before the presenter check below because it sets offline_ImageView.
        ButterKnife.bind(this);

        if (getPresenter().getOfflineState()) {
            offline_ImageView.setImageResource(R.mipmap.offline_map);
        } else {
            offline_ImageView.setImageResource(R.mipmap.offline_map);
        }
    }

    @OnClick({R.id.actionbar_iv_back, R.id.notice_ImageView, R.id.business_ImageView, R.id.charge_ImageView, R.id.help_ImageView, R.id.customerservice_ImageView, R.id.broadcast_ImageView, R.id.offline_ImageView})
    public void onViewClicked(View view) {
        Intent intent;
        // Views are told apart by id; the back arrow closes this screen, and the other ids start
        // an activity or show the contact dialog.
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.notice_ImageView:
                intent = new Intent(ManualActivity.this, BroadcastActivity.class);
                startActivity(intent);
                break;
            case R.id.charge_ImageView:
                intent = new Intent(ManualActivity.this, ChargeActivity.class);
                startActivity(intent);
                break;
            case R.id.help_ImageView:
                intent = new Intent(ManualActivity.this, HelpActivity.class);
                startActivity(intent);
                break;
            case R.id.customerservice_ImageView:
                showCustomizeDialog();
                break;
            case R.id.broadcast_ImageView:
                intent = new Intent(ManualActivity.this, VoiceActivity.class);
                startActivity(intent);
                break;
            case R.id.offline_ImageView:
                intent = new Intent(ManualActivity.this, OfflineMapActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * The prompt names the city from the global position info, so without a position no dialog is
     * shown at all.
     */
    void showDownloadHintDialog() {
        if (App.getInstance().getGloPosinfo() == null) {
            return;
        }
        // Passing this as the listener routes the dialog's footer buttons to onClick below.
        dialogPlus = showHintDialog("确定离线 " + App.getInstance().getGloPosinfo().bdLocation.getCity() + " 地图?\n建议在wifi环境下操作.", this);
        this.dialogPlus.show();
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        switch (view.getId()) {
            // The dialog is dismissed before the presenter starts, and the presenter gets this
            // activity to work with.
            case R.id.footer_confirm_button:
                dialog.dismiss();
                getPresenter().start(this);
                break;
            case R.id.footer_close_button:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Reuses the dialog_dianhua layout as it is, with only a title added; cancel just closes the
     * dialog.
     */
    private void showCustomizeDialog() {
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_dianhua, null);
        customizeDialog.setTitle("联系客服");
        customizeDialog.setView(dialogView);
        customizeDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /**用intent启动拨打电话*/
                        // Without the call permission it is asked for; the call goes out on the next tap once granted.
                        if (ContextCompat.checkSelfPermission(ManualActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ManualActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            return;
                        }
                        // ACTION_CALL dials at once, without the dialer's confirmation step, and
                        // needs the CALL_PHONE permission, so it is only reached after the check
                        // above passes.
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel: 000-55550100"));
                        startActivity(intent);
                    }
                });
        customizeDialog.show();
    }


}
