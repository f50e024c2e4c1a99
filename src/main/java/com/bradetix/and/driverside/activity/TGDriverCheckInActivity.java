/*
 * Lets a driver take a photo, upload it to OSS storage and submit a check-in with the current
 * location. Tapping the license frame starts the camera, which writes into a file in the app's
 * pictures directory. onActivityResult then loads a reduced bitmap, and processBitmap rotates it
 * on an IO thread when FileUtil.getBitmapDegree reports a nonzero angle, saves it to a second file
 * and calls startUpload. The submit button calls checkIn, which posts the coordinates and the
 * address and closes the screen on a SUCCESS reply. mCurrentPhotoPath is shared state that moves
 * from the camera file to the saved file before each upload.
 */
package com.bradetix.and.driverside.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.baidu.location.BDLocation;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.aly.OssService;
import com.bradetix.and.driverside.aly.STSGetter;
import com.bradetix.and.driverside.aly.UIDisplayer;
import com.bradetix.and.driverside.data.bean.DriverCheckInResp;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.BitmapUtil;
import com.bradetix.and.driverside.util.CommonUtils;
import com.bradetix.and.driverside.util.FileUtil;
import com.bradetix.and.driverside.util.GlobalPositionInfo;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGDriverCheckInActivity extends BaseActivity {


    /**
     * Both addresses are read from system properties once, when the class loads, with built-in
     * defaults; the callback address is the API base plus a fixed path.
     */
    private static final String endpoint = System.getProperty("driverside.oss", "https://oss-cn-beijing.aliyuncs.com");
    private static final String callbackAddress = System.getProperty("driverside.api", "http://api.driver-app.example/v1") + "/main/oss-call-back";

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
    @BindView(R.id.af_drive_license)
    AutoFrameLayout afDriveLicense;
    @BindView(R.id.iv_location_pic)
    ImageView ivLocationPic;
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.bt_check_in)
    Button btCheckIn;

    /**
     * Holds the camera's output file first, then the saved file that startUpload reads, so it must
     * be reassigned before each upload.
     */
    private String mCurrentPhotoPath;

    String filename = "";
    private OssService ossService;
    private UIDisplayer displayer;
    String User_Phone = "";

    static final int REQUEST_CODE_CAPTURE_PHOTO = 1;


    @Override
    protected int getLayout() {
        return R.layout.activity_check_in;
    }

    /**
     * successPicCount counts each call to photoUploadSuccess, and actualPicCount counts each call
     * to startUpload.
     */
    int successPicCount = 0;
    int actualPicCount = 0;

    /**
     * Each call closes the progress dialog that startUpload opened.
     */
    @Override
    public void photoUploadSuccess() {
        successPicCount++;
        dissmisDialog();

    }

    @Override
    protected void setData() {
        GlobalPositionInfo gloPosinfo = App.getInstance().getGloPosinfo();
        // The address is shown only when a location with an address is already cached; otherwise
        // the field keeps its layout text.
        if (gloPosinfo.bdLocation != null && gloPosinfo.bdLocation.getAddress() != null) {
            tvCurrentLocation.setText(gloPosinfo.bdLocation.getAddress().address);
        }
        actionbarTvTitle.setText("推广有礼");
        btCheckIn.setText("提交");

        // An empty string is used when no phone was saved, and it then ends up as an empty segment
        // in the upload key.
        User_Phone = JUtils.getSharedPreference().getString("userPhone", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding runs first because initOSS and the click handlers depend on the fields and
        // listeners set up by the generated binder.
        ButterKnife.bind(this);
        displayer = new UIDisplayer(this);

        ossService = initOSS(endpoint, displayer);

        // The OSS service must exist before startUpload runs, because that method calls it without
        // a null check.
        ossService.setCallbackAddress(callbackAddress);
        // The camera's file is kept across a recreation while the camera app is in front.
        if (savedInstanceState != null)
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        displayer = null;
        ossService = null;
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.actionbar_iv_back, R.id.bt_check_in, R.id.af_drive_license})
    public void onViewClicked(View view) {
        // The three ids match the views the binder gives listeners; any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.bt_check_in:
                checkIn();
                break;
            case R.id.af_drive_license:
                takePhotoNoCompress();
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void takePhotoNoCompress() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is started only if some app can handle the capture intent; otherwise the tap
        // is ignored.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            filename = "baobei.jpg";
            File file = new File(
                    App.getInstance().mPicturesDir + File.separator + filename);
            mCurrentPhotoPath = file.getAbsolutePath();
            // The file is exposed through a content URI rather than a raw path, so the camera app
            // can write to it.
            Uri imageUri = FileProvider7.getUriForFile(this, file);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    imageUri);
            startActivityForResult(takePictureIntent,
                    REQUEST_CODE_CAPTURE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAPTURE_PHOTO) {
                // The path comes from the field set before the camera started, or restored in init
                // if the activity was recreated; 240 and 400 are passed as the size bounds.
                Bitmap bitmap = com.bradetix.and.driverside.util.BitmapUtil.getSmallBitmap(
                        mCurrentPhotoPath, 240, 400);
                processBitmap(bitmap);
            }
        }
    }


    void processBitmap(Bitmap bitmap) {
        int bitmapDegree = FileUtil.getBitmapDegree(mCurrentPhotoPath);
        if (bitmapDegree != 0) {
            // For a reported angle of 90 the argument becomes 360 - -90 = 450.
            Observable.just(BitmapUtil.rotateBitmapByDegree(bitmap, 360 - -bitmapDegree))
                    .subscribeOn(Schedulers.io())
                    .doOnNext(bitmap1 -> {
                        filename = "baobei2.jpg";
                        File file = new File(
                                App.getInstance().mPicturesDir + File.separator + filename);
                        mCurrentPhotoPath = file.getAbsolutePath();
                        CommonUtils.saveBitmapToSD(file.getAbsolutePath(), bitmap1);
                        JUtils.Log("doOnNext");
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Bitmap>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // onStart runs on the subscribing thread, here the main thread, before
                            // any work is done.
                            showDialogNoCancel();
                        }

                        @Override
                        public void onCompleted() {
                            dissmisDialog();
                            // The first dialog is dismissed and startUpload opens a new one for
                            // the upload.
                            startUpload();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            dissmisDialog();
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            ivLocationPic.setImageBitmap(bitmap);
                        }
                    });

        } else {
            // With no rotation, the save runs on the calling thread and finishes before
            // startUpload reads the path.
            filename = "baobei2.jpg";
            File file = new File(
                    App.getInstance().mPicturesDir + File.separator + filename);
            mCurrentPhotoPath = file.getAbsolutePath();
            CommonUtils.saveBitmapToSD(file.getAbsolutePath(), bitmap);
            startUpload();
            ivLocationPic.setImageBitmap(bitmap);

        }
    }

    void startUpload(){
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //获取当前时间
        Date date = new Date(System.currentTimeMillis());
        String filedir = "spread/";
        // The key has the form spread/<phone>/<yyyy-MM-dd HH:mm:ss>.png; two uploads within the
        // same second get the same key.
        String objectKey = filedir + User_Phone + "/" + (sDateFormat.format(date)) + ".png";
        ossService.asyncPutImage(objectKey, mCurrentPhotoPath, User_Phone);
        showDialogNoCancel();
        actualPicCount++;
    }

    public OssService initOSS(String endpoint, UIDisplayer displayer) {
        STSGetter credentialProvider;
        //使用自己的获取STSToken的类
        credentialProvider = System.getProperty("driverside.sts", "https://api.driver-app.example/sts/sts.php").equals("") ? new STSGetter()
                : new STSGetter(System.getProperty("driverside.sts", "https://api.driver-app.example/sts/sts.php"));

        // Both timeouts are 15 * 1000 = 15000 ms.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求书，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次

        OSSClient client = new OSSClient(this, endpoint, credentialProvider, conf);
        // The client is wrapped in OssService with a fixed bucket name and the displayer that
        // reports upload progress.
        return new OssService(client, "uu-driver", displayer);
    }

    void checkIn(){
        BDLocation bdLocation = App.getInstance().getGloPosinfo().bdLocation;
        // Without a cached address, or with an empty one, the check-in returns silently and sends
        // nothing.
        if (bdLocation == null || bdLocation.getAddress() == null) {
            return ;
        }
        String address = bdLocation.getAddress().address;
        if (TextUtils.isEmpty(address)) {
            return;
        }
        // The version code is appended to the address text, so the server receives both in a
        // single field.
        address = address    + " -- Version Code:" + JUtils.getAppVersionCode();
        UserNetWorks.getDriverCheckInTG(bdLocation.getLongitude()  + "",bdLocation.getLatitude() + "", address,
                new Subscriber<DriverCheckInResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DriverCheckInResp baseResp) {
                        // Any reply other than SUCCESS, and any error, leaves the screen open
                        // without telling the user.
                        if (baseResp.getReturn_code().equals("SUCCESS")) {
                            finish();
                            JUtils.Toast("提交成功");
                        }
                    }
                });
    }
}
