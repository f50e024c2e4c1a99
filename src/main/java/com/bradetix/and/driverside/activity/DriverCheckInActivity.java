/*
 * Lets a driver photograph a document, upload it to Alibaba OSS and submit a check-in with the
 * current Baidu location. init builds the OssService that startUpload later relies on. Tapping the
 * photo area opens the camera with a fixed output file, and onActivityResult downsizes that image.
 * processBitmap then rotates it if the file reports an angle, saves it to a second fixed file,
 * shows it and starts the upload. The submit button calls checkIn on its own, which sends
 * coordinates and address and closes the activity on success. mCurrentPhotoPath and filename are
 * shared across these steps and are overwritten as the photo moves from capture to upload.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DriverCheckInActivity extends BaseActivity {
    private String TAG = "DriverCheckInActivity";
    @BindView(R.id.af_drive_license)
    AutoFrameLayout afDriveLicense;
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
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
    @BindView(R.id.iv_location_pic)
    ImageView ivLocationPic;
    @BindView(R.id.bt_check_in)
    Button btCheckIn;
    /**
     * Only results carrying this code are handled in onActivityResult.
     */
    static final int REQUEST_CODE_CAPTURE_PHOTO = 1;
    /**
     * Points first at the camera's output file, then at the processed copy; startUpload uploads
     * whatever path it holds at that moment.
     */
    private String mCurrentPhotoPath;
    private OssService ossService;
    // OSS 的 endpoint（北京）
    private static final String endpoint = System.getProperty("driverside.oss", "https://oss-cn-beijing.aliyuncs.com");
    // 获取 STS Token 的服务地址
    private static final String STS_SERVER_URL = System.getProperty("driverside.sts", "https://api.checkin.example/sts/sts.php");

    // OSS 上传完成后的回调地址
    private static final String callbackAddress = System.getProperty("driverside.api", "http://api.checkin.example/v1") + "/main/oss-call-back";

    private UIDisplayer displayer;

    /**
     * Pairs with the dialog shown in startUpload: each reported success bumps the counter and
     * closes that dialog.
     */
    @Override
    public void photoUploadSuccess() {
        successPicCount++;
        dissmisDialog();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_check_in;
    }

    @Override
    protected void setData() {
        // The address text is filled only when both the location and its address exist; otherwise
        // the view keeps its layout text.
        GlobalPositionInfo gloPosinfo = App.getInstance().getGloPosinfo();
        if (gloPosinfo.bdLocation != null)
            if (gloPosinfo.bdLocation.getAddress() != null) {
                tvCurrentLocation.setText(gloPosinfo.bdLocation.getAddress().address);
            }
        actionbarTvTitle.setText("签到");
        btCheckIn.setText("提交");
        // Read once here and reused as both the file name in the OSS object key and an upload
        // argument; a missing preference yields "".
        User_Phone = JUtils.getSharedPreference().getString("userPhone", "");
    }

    @Override
    protected void init(Bundle savedState) {
        // Binding must come before any view field or click handler is used.
        ButterKnife.bind(this);
        displayer = new UIDisplayer(this);
        // Created once per activity instance and set to null in onDestroy, so uploads only work
        // between these two points.
        ossService = initOSS(endpoint, displayer);
        ossService.setCallbackAddress(callbackAddress);
        // The camera's file is kept across a recreation while the camera app is in front.
        if (savedState != null)
            mCurrentPhotoPath = savedState.getString("mCurrentPhotoPath");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated activity would lose the path of the photo the camera is still
        // writing.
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
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.af_drive_license:
                takePhotoNoCompress();
                break;
            case R.id.bt_check_in:
                checkIn();
                break;
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void takePhotoNoCompress() {
        /*通过启动一个已经存在的相机应用来实现调用系统相机的方式*/
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no camera app can handle the intent, the tap does nothing and no path is set.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // 保存地址到mCurrentPhotoPath中
            filename = "baobei.jpg";
            File f = new File(App.getInstance().mPicturesDir + File.separator + filename);
            mCurrentPhotoPath = f.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(this, f));

            startActivityForResult(intent, REQUEST_CODE_CAPTURE_PHOTO);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture is ignored, leaving the earlier preview and path
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAPTURE_PHOTO) {
                // The file is decoded with 240 and 400 passed as bounds, so later rotation and
                // saving work on this smaller bitmap.
                Bitmap bmp = BitmapUtil.getSmallBitmap(mCurrentPhotoPath, 240, 400);
                processBitmap(bmp);
            }
        }
    }

    void processBitmap(Bitmap bmp) {
        // Any non-zero angle takes the asynchronous path; zero takes the synchronous branch below.
        int orientationDegree = FileUtil.getBitmapDegree(mCurrentPhotoPath);
        if (orientationDegree != 0) {
            //对图片进行角度处理，并且存储进文件

            Observable.just(BitmapUtil.rotateBitmapByDegree(bmp, 360 + orientationDegree))
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap b) {
                            // Saving under a second fixed name keeps the camera's file untouched;
                            // the new path becomes the one startUpload sends.
                            filename = "baobei2.jpg";
                            File f = new File(App.getInstance().mPicturesDir + File.separator + filename);
                            mCurrentPhotoPath = f.getAbsolutePath();
                            CommonUtils.saveBitmapToSD(f.getAbsolutePath(), b);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Bitmap>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showDialogNoCancel();
                        }

                        @Override
                        public void onCompleted() {
                            // The save has finished by now, so the upload reads a complete file.
                            // startUpload then opens its own dialog.
                            dissmisDialog();
                            //进行上传
                            startUpload();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            dissmisDialog();
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            // Delivered on the main thread through observeOn, which is required
                            // for touching the ImageView.
                            ivLocationPic.setImageBitmap(bitmap);
                        }
                    });


        } else {

            // With no rotation the save runs directly on the calling thread, and the upload starts
            // before the preview is set.
            filename = "baobei2.jpg";
            File f = new File(App.getInstance().mPicturesDir + File.separator + filename);
            mCurrentPhotoPath = f.getAbsolutePath();
            CommonUtils.saveBitmapToSD(f.getAbsolutePath(), bmp);
            //直接进行上传
            startUpload();
            ivLocationPic.setImageBitmap(bmp);
        }

    }

    String filename = "";
    String User_Phone = "";

    // 开始上传
    void startUpload() {
        // The key has the form check/yyyy-MM-dd/<phone>.png. With an empty phone it becomes
        // check/<date>/.png, so uploads on the same day from the same phone share a key.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        StringBuilder sb = new StringBuilder();
        sb.append("check/");
        sb.append(date);
        sb.append("/");
        sb.append(User_Phone);
        sb.append(".png");
        String objectKey = sb.toString();
        ossService.asyncPutImage(objectKey, mCurrentPhotoPath, User_Phone);
        showDialogNoCancel();
        // Counts started uploads, while successPicCount counts the ones reported back through
        // photoUploadSuccess.
        actualPicCount++;
    }

    int successPicCount = 0;
    int actualPicCount = 0;
    /**
     * 初始化OSS配置
     */
    public OssService initOSS(String endpoint, UIDisplayer displayer) {
        STSGetter credentialProvider;

        //使用自己的获取STSToken的类
        if (STS_SERVER_URL.equals("")) {
            credentialProvider = new STSGetter();

        } else {
            credentialProvider = new STSGetter(STS_SERVER_URL);
        }

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次


        OSSClient oss = new OSSClient(this, endpoint, credentialProvider, conf);
        // Binds the client to the fixed bucket name shown and to the displayer, which receives
        // upload progress and results.
        OssService ossService = new OssService(oss, "uu-driver", displayer);
        return ossService;
    }


    void checkIn() {
        BDLocation bdLocation = App.getInstance().getGloPosinfo().bdLocation;
        // Without a located address the check-in returns silently and sends nothing.
        if (bdLocation == null || bdLocation.getAddress() == null)
            return;
        String location = bdLocation.getAddress().address;
        if (TextUtils.isEmpty(location))
            return;
        // The app version code is appended to the address text, so the server receives both in one
        // field.
        location=location+" -- "+"Version Code:"+JUtils.getAppVersionCode();
        // Longitude and latitude are sent as their default string forms.
        UserNetWorks.getDriverCheckIn("" + bdLocation.getLongitude(), "" + bdLocation.getLatitude(), location, new Subscriber<DriverCheckInResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(DriverCheckInResp driverCheckInResp) {
                // Only the "SUCCESS" code closes the screen and shows the toast. Other codes and
                // network errors leave the activity open, with errors only printed.
                if (driverCheckInResp.getReturn_code().equals("SUCCESS")) {
                    finish();
                    JUtils.Toast("签到成功");
                }
            }
        });
    }
}
