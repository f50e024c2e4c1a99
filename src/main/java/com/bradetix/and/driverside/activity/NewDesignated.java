/*
 * Collects three document photos for a driving-agent registration (driver licence, ID front, ID
 * back), uploads each to OSS, then submits the registration. Tapping a slot stores its code in
 * REQUEST_CODE and shows a sample dialog. Its confirm button opens selectDialog, which launches
 * either the gallery (xjxc "1") or the camera (xjxc "2") with that code. onActivityResult uploads
 * gallery picks as they are. Camera shots go through processBitmap, which scales them, rotates
 * them when needed, saves a processed copy and hands it to one of the three do*OSS methods.
 * actualPicCount, successPicCount and uploadedSlots track uploads so the Next button waits for
 * them. ossService is created in setData, so uploads depend on setData having run first.
 */
package com.bradetix.and.driverside.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.bumptech.glide.Glide;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.aly.OssService;
import com.bradetix.and.driverside.aly.STSGetter;
import com.bradetix.and.driverside.aly.UIDisplayer;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.AppCommond;
import com.bradetix.and.driverside.util.BitmapUtil;
import com.bradetix.and.driverside.util.CommonUtils;
import com.bradetix.and.driverside.util.DensityUtil;
import com.bradetix.and.driverside.util.FileUtil;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.base.fileprovider.FileProvider7;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class NewDesignated extends BaseActivity {
    @BindView(R.id.af_idcard_front)
    AutoFrameLayout afIdcardFront;
    @BindView(R.id.af_drive_license)
    AutoFrameLayout afDriveLicense;
    @BindView(R.id.NextStep_Button)
    Button NextStepButton;
    @BindView(R.id.agreement_Check)
    CheckBox agreementCheck;
    @BindView(R.id.xieyi_Text)
    TextView xieyiText;
    @BindView(R.id.iv_idcard_front)
    ImageView ivIdcardFront;
    @BindView(R.id.iv_drive_license)
    ImageView ivDriveLicense;
    @BindView(R.id.af_idcard_back)
    AutoFrameLayout afIdcardBack;
    @BindView(R.id.iv_idcard_back)
    ImageView ivIdcardBack;
    /**
     * Filled from intent extras in init; phoneNumber is the file name in every object key and is
     * also passed to asyncPutImage.
     */
    String name, id, phoneNumber;
    /**
     * Non-cancelable wait dialog, built once in init, shown when Next is tapped while uploads are
     * pending, and closed in photoUploadSuccess.
     */
    AlertDialog normalDia;

    private OssService ossService;

    /**
     * Read from the system property "driverside.oss" with a built-in fallback; static, so it is
     * fixed when the class loads and is used only by setData.
     */
    private static final String endpoint = System.getProperty("driverside.oss", "https://oss-cn-beijing.aliyuncs.com");
    /**
     * The API base comes from the "driverside.api" property or its fallback, with
     * "/main/oss-call-back" appended, and is set on the OSS service in setData.
     */
    private static final String callbackAddress = System.getProperty("driverside.api", "http://api.ossdemo.example/v1") + "/main/oss-call-back";
    private static final String bucket = "";
    private String picturePath;
    private UIDisplayer displayer;
    /**
     * Static, so the value is shared by every instance for the life of the class; it holds the
     * slot whose frame was tapped most recently, and selectDialog's handlers switch on it to
     * choose the request code.
     */
    private static int REQUEST_CODE;
    /**
     * Records the image source for the pending result: "1" for gallery, "2" for camera.
     * onActivityResult branches on it, and the default "1" sends a result that arrives before any
     * choice down the gallery path.
     */
    String xjxc = "1";
    /**
     * These three codes serve as slot identifiers, as startActivityForResult request codes and as
     * the members stored in uploadedSlots.
     */
    private static final int REQUEST_DRIVER_LICENSE = 1;
    private static final int REQUEST_DRIVER_ID_FRONT = 2;
    private static final int REQUEST_DRIVER_ID_BACK = 3;
    /**
     * Base name of the camera file for the current slot, set only when the camera is launched;
     * processBitmap uses it to derive the processed path and to pick which upload method to call.
     */
    private String pictureName;

    /**
     * Raised once per photoUploadSuccess call and compared against actualPicCount to decide
     * whether uploads are still outstanding.
     */
    int successPicCount = 0;
    /**
     * Incremented once for every image handed to OSS, including a repeat pick for the same slot.
     * So ableGoNext counts the slots in uploadedSlots instead.
     */
    int actualPicCount = 0;
    /**
     * Slot codes for which an upload has been started; being a Set, a repeat pick for the same
     * slot adds nothing, so size 3 means every slot has an image.
     */
    Set<Integer> uploadedSlots = new HashSet<>();

    @Override
    protected void setData() {
        // Builds the displayer and OSS service that every asyncPutImage call goes through; until
        // this runs ossService is null.
        displayer = new UIDisplayer(this);
        ossService = initOSS(endpoint, displayer);
        ossService.setCallbackAddress(callbackAddress);
    }

    /**
     * Drops the references to the displayer and the OSS service when the activity is destroyed,
     * and removes the document photos taken here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        displayer = null;
        ossService = null;
        // Removes both the raw camera file and its processed copy for each slot; File.delete just
        // returns false for a slot never photographed, and gallery images live at their own paths,
        // so they are not touched.
        for (String name : new String[]{"REQUEST_DRIVER_LICENSE", "REQUEST_DRIVER_ID_FRONT", "REQUEST_DRIVER_ID_BACK"}) {
            new File(App.getInstance().mPicturesDir, name + ".png").delete();
            new File(getProcessedPicFile(name)).delete();
        }
    }

    /**
     * Chooses the STSGetter constructor from the "driverside.sts" property: the no-argument one
     * when it is set to an empty string, otherwise the one taking the server address; the
     * resulting client is wrapped in an OssService for setData.
     */
    public OssService initOSS(String endpoint, UIDisplayer displayer) {
        String stsServer = System.getProperty("driverside.sts", "https://api.ossdemo.example/sts/sts.php");
        STSGetter stsGetter = null;
        if (stsServer.equals("")) {
            stsGetter = new STSGetter();
        } else {
            stsGetter = new STSGetter(stsServer);
        }
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        OSSClient client = new OSSClient(this, endpoint, stsGetter, conf);
        OssService ossService = new OssService(client, "uu-driver", displayer);
        return ossService;
    }

    /**
     * Counts one finished upload per call; once the success count reaches the number of images
     * handed to OSS, it closes the base progress dialog and normalDia.
     */
    @Override
    public void photoUploadSuccess() {
        ++successPicCount;
        // Using <= means any success at or past the started count closes the dialogs, e.g.
        // actualPicCount 3 and the third success makes successPicCount 3. Dismissing a dialog that
        // is not showing has no effect.
        if (actualPicCount <= successPicCount) {
            dissmisDialog();
            normalDia.dismiss();
        }
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first so the annotated view fields are set before any click or result
        // handler uses them.
        ButterKnife.bind(this);
        Intent mIntent = getIntent();
        name = mIntent.getStringExtra("name");
        id = mIntent.getStringExtra("id");
        phoneNumber = mIntent.getStringExtra("phone");
        // setCancelable(false) keeps the back key from closing this dialog, so only
        // photoUploadSuccess removes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("图片正在上传请稍后。。。");
        builder.setCancelable(false);
        normalDia = builder.create();
    }

    /**
     * Handles back, the agreement link, Next and the three slot frames; each slot frame records
     * its slot and opens a sample-image dialog.
     */
    @OnClick({R.id.actionbar_iv_back, R.id.af_idcard_front, R.id.af_drive_license, R.id.xieyi_Text,
            R.id.af_idcard_back, R.id.NextStep_Button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.af_idcard_front://添加身份证正面
                // The slot is stored before the dialog opens because selectDialog, reached through
                // the confirm button, reads it later.
                REQUEST_CODE = REQUEST_DRIVER_ID_FRONT;
                final Dialog d = new Dialog(this, R.style.BottomDialog);
                View v = LayoutInflater.from(this).inflate(R.layout.dialog, null);
                d.setContentView(v);
                // Layout params are read only after setContentView, because a view inflated with a
                // null parent has none until it is attached.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                // Width is the screen width minus 16 dp; for example, if dp2px returns 48 px on a
                // 1080 px wide screen, the dialog is 1032 px wide.
                lp.width = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16));
                lp.bottomMargin = DensityUtil.dp2px(this, 8);
                v.setLayoutParams(lp);
                d.setCanceledOnTouchOutside(true);

                Window window = d.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.BottomDialog_Animation);
                d.show();
                // The same dialog layout serves all three slots; only the sample drawable differs,
                // here the ID front example.
                ImageView tupianImage = (ImageView) v.findViewById(R.id.tupian_Image);
                tupianImage.setImageResource(R.drawable.just_img);
                TextView ok_TextView = (TextView) v.findViewById(R.id.ok);
                ok_TextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.dismiss();
                        selectDialog();
                    }
                });
                TextView quxiao_TextView = (TextView) v.findViewById(R.id.quxiao);
                quxiao_TextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.dismiss();
                    }
                });
                break;

            case R.id.af_drive_license://驾驶证
                // Same flow as the ID front slot, but showing the licence sample image.
                REQUEST_CODE = REQUEST_DRIVER_LICENSE;
                final Dialog d1 = new Dialog(this, R.style.BottomDialog);
                View v1 = LayoutInflater.from(this).inflate(R.layout.dialog, null);
                d1.setContentView(v1);

                ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) v1.getLayoutParams();
                lp2.width = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16));
                lp2.bottomMargin = DensityUtil.dp2px(this, 8);
                v1.setLayoutParams(lp2);
                d1.setCanceledOnTouchOutside(true);

                Window window2 = d1.getWindow();
                window2.setGravity(Gravity.CENTER);
                window2.setWindowAnimations(R.style.BottomDialog_Animation);
                d1.show();
                ImageView tupianImage2 = (ImageView) v1.findViewById(R.id.tupian_Image);
                tupianImage2.setImageResource(R.drawable.driving_img);
                TextView ok_TextView2 = (TextView) v1.findViewById(R.id.ok);
                ok_TextView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d1.dismiss();
                        selectDialog();
                    }
                });
                TextView quxiao_TextView2 = (TextView) v1.findViewById(R.id.quxiao);
                quxiao_TextView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d1.dismiss();
                    }
                });
                break;

            case R.id.xieyi_Text:
                // Opens the agreement text screen; the checkbox state is not changed here.
                startActivity(new Intent(this, HelpXEActivity.class));
                break;

            case R.id.af_idcard_back://添加身份证反面
                // Same flow again for the ID back slot, with the back-side sample image.
                REQUEST_CODE = REQUEST_DRIVER_ID_BACK;
                final Dialog d3 = new Dialog(this, R.style.BottomDialog);
                View v3 = LayoutInflater.from(this).inflate(R.layout.dialog, null);
                d3.setContentView(v3);
                ViewGroup.MarginLayoutParams lp3 = (ViewGroup.MarginLayoutParams) v3.getLayoutParams();
                lp3.width = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16));
                lp3.bottomMargin = DensityUtil.dp2px(this, 8);
                v3.setLayoutParams(lp3);
                d3.setCanceledOnTouchOutside(true);

                Window window3 = d3.getWindow();
                window3.setGravity(Gravity.CENTER);
                window3.setWindowAnimations(R.style.BottomDialog_Animation);
                d3.show();
                ImageView tupianImage3 = (ImageView) v3.findViewById(R.id.tupian_Image);
                tupianImage3.setImageResource(R.drawable.back_img);
                TextView ok_TextView3 = (TextView) v3.findViewById(R.id.ok);
                ok_TextView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d3.dismiss();
                        selectDialog();
                    }
                });
                TextView quxiao_TextView3 = (TextView) v3.findViewById(R.id.quxiao);
                quxiao_TextView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d3.dismiss();
                    }
                });
                break;

            case R.id.NextStep_Button:
                // ableGoNext already requires all 3 images and a checked agreement. The
                // checks below add the wait for uploads to finish.
                if (ableGoNext()) {
                    // True once every upload that has been started has reported success.
                    if (successPicCount >= actualPicCount) {
                        if (agreementCheck.isChecked()) {
                            registeredDrivingAgent();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                "请先阅读并同意《服务员合作协议》",
                                Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // While uploads are pending, both waiting dialogs are shown.
                        // photoUploadSuccess closes them once the counts match, but registration
                        // does not start by itself: the user must tap Next again.
                        showDialogNoCancel();
                        normalDia.show();
                    }
                }
                break;
        }
    }

    /**
     * Shows a bottom-aligned picker with gallery, camera and cancel options, acting on the slot
     * stored in REQUEST_CODE.
     */
    void selectDialog() {
        final Dialog dd = new Dialog(this, R.style.BottomDialog);
        View vv = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        dd.setContentView(vv);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vv.getLayoutParams();
        lp.width = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16));
        lp.bottomMargin = DensityUtil.dp2px(this, 8);
        vv.setLayoutParams(lp);
        dd.setCanceledOnTouchOutside(true);

        Window window = dd.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        dd.show();
        TextView xicepickPhoto_TextView = (TextView) vv
                .findViewById(R.id.XiCe_pickPhoto);
        xicepickPhoto_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before launching so onActivityResult takes the gallery branch for this
                // result.
                xjxc = "1";
                // All three cases launch the same ACTION_PICK intent; only the request code
                // differs, and that code is what onActivityResult uses to find the slot.
                switch (REQUEST_CODE) {
                    case REQUEST_DRIVER_LICENSE://驾驶证
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent,
                                REQUEST_DRIVER_LICENSE);
                        break;
                    case REQUEST_DRIVER_ID_FRONT://添加身份证正面
                        Intent intent2 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent2, REQUEST_DRIVER_ID_FRONT);
                        break;
                    case REQUEST_DRIVER_ID_BACK://添加身份证反面
                        Intent intent3 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent3, REQUEST_DRIVER_ID_BACK);
                        break;
                }
                dd.dismiss();
            }
        });
        TextView takePhoto_TextView = (TextView) vv
                .findViewById(R.id.XiJi_takePhoto);
        takePhoto_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before launching so onActivityResult takes the camera branch, which reads
                // the file written to EXTRA_OUTPUT rather than the returned intent.
                xjxc = "2";
                // The camera writes to a fixed file per slot in the app's pictures folder, shared
                // through FileProvider7. Taking a second photo for the same slot overwrites the first.
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                switch (REQUEST_CODE) {
                    case REQUEST_DRIVER_LICENSE://驾驶证
                        // When no app can handle the capture intent, nothing launches and no
                        // message is shown; the picker still closes.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            // pictureName and picturePath are fields, so only the most recent
                            // camera launch is remembered when its result returns to
                            // processBitmap.
                            pictureName = "REQUEST_DRIVER_LICENSE";
                            File file = new File(
                                App.getInstance().mPicturesDir,
                                "REQUEST_DRIVER_LICENSE.png");
                            picturePath = file.getAbsolutePath();
                            // The camera app receives a content URI for the target file instead of
                            // a raw path, and writes the full-size photo there.
                            Uri uri = FileProvider7.getUriForFile(NewDesignated.this, file);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent,
                                    REQUEST_DRIVER_LICENSE);
                        }
                        break;
                    case REQUEST_DRIVER_ID_FRONT://添加身份证正面
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            pictureName = "REQUEST_DRIVER_ID_FRONT";
                            File file2 = new File(
                                App.getInstance().mPicturesDir,
                                "REQUEST_DRIVER_ID_FRONT.png");
                            picturePath = file2.getAbsolutePath();
                            Uri uri2 = FileProvider7.getUriForFile(NewDesignated.this, file2);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri2);
                            startActivityForResult(intent,
                                    REQUEST_DRIVER_ID_FRONT);
                        }
                        break;
                    case REQUEST_DRIVER_ID_BACK://添加身份证反面
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            pictureName = "REQUEST_DRIVER_ID_BACK";
                            File file3 = new File(
                                App.getInstance().mPicturesDir,
                                "REQUEST_DRIVER_ID_BACK.png");
                            picturePath = file3.getAbsolutePath();
                            Uri uri3 = FileProvider7.getUriForFile(NewDesignated.this, file3);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri3);
                            startActivityForResult(intent,
                                    REQUEST_DRIVER_ID_BACK);
                        }
                        break;
                }
                dd.dismiss();
            }
        });
        TextView cancel_TextView = (TextView) vv
                .findViewById(R.id.cancel_TextView);
        cancel_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dd.dismiss();
            }
        });
    }

    /**
     * Derives the output path for the scaled/rotated copy. For example, "REQUEST_DRIVER_ID_FRONT"
     * gives <app pictures folder>/REQUEST_DRIVER_ID_FRONT_PROCESSED.png.
     */
    String getProcessedPicFile(String originalPicFile) {
        String fileName = originalPicFile + "_PROCESSED.png";
        File destDir = new File(App.getInstance().mPicturesDir, fileName);
        return destDir.getAbsolutePath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The gallery branch needs both RESULT_OK and a returned intent; a cancelled pick returns
        // early and leaves the counters and slots unchanged.
        if (xjxc.equals("1")) {
            if (data == null || resultCode != RESULT_OK) {
                return;
            }
            Uri uri = data.getData();
            // Resolves the picked content URI to a file path; gallery images are uploaded as they
            // are, without the scaling used for camera shots.
            picturePath = CommonUtils.getRealFilePath(this, uri);
            switch (requestCode) {
                case REQUEST_DRIVER_LICENSE:
                    Glide.with(this).load(picturePath).into(ivDriveLicense);
                    // The count and slot are updated before the upload starts, so the Next button
                    // treats the upload as pending right away.
                    ++actualPicCount;
                    uploadedSlots.add(REQUEST_DRIVER_LICENSE);
                    // The key is "driverLicense/", the current day formatted yyyy-MM-dd in the
                    // default time zone, "/", the phone number and ".png"; a repeat pick on the
                    // same day reuses the same key.
                    String objectKey1 = "driverLicense/" +
                            new SimpleDateFormat("yyyy-MM-dd")
                                    .format(new Date(System.currentTimeMillis()))
                            + "/" + phoneNumber + ".png";
                    ossService.asyncPutImage(objectKey1, picturePath, phoneNumber);
                    break;
                case REQUEST_DRIVER_ID_FRONT:
                    Glide.with(this).load(picturePath).into(ivIdcardFront);
                    ++actualPicCount;
                    uploadedSlots.add(REQUEST_DRIVER_ID_FRONT);
                    // Same key scheme under "cardUp/" for the ID front.
                    String objectKey2 = "cardUp/" +
                            new SimpleDateFormat("yyyy-MM-dd")
                                    .format(new Date(System.currentTimeMillis()))
                            + "/" + phoneNumber + ".png";
                    ossService.asyncPutImage(objectKey2, picturePath, phoneNumber);
                    break;
                case REQUEST_DRIVER_ID_BACK:
                    Glide.with(this).load(picturePath).into(ivIdcardBack);
                    ++actualPicCount;
                    uploadedSlots.add(REQUEST_DRIVER_ID_BACK);
                    // Same key scheme under "cardDown/" for the ID back.
                    String objectKey3 = "cardDown/" +
                            new SimpleDateFormat("yyyy-MM-dd")
                                    .format(new Date(System.currentTimeMillis()))
                            + "/" + phoneNumber + ".png";
                    ossService.asyncPutImage(objectKey3, picturePath, phoneNumber);
                    break;
            }
        } else if (xjxc.equals("2")) {
            // No null check on data here, because the photo is read from the file given in
            // EXTRA_OUTPUT; only RESULT_OK leads to processing.
            switch (requestCode) {
                case REQUEST_DRIVER_LICENSE:
                    //相机
                    if (resultCode == RESULT_OK
                            && requestCode == REQUEST_DRIVER_LICENSE) {
                        processBitmap(ivDriveLicense);
                    }
                    break;

                case REQUEST_DRIVER_ID_FRONT:
                    if (resultCode == RESULT_OK
                            && requestCode == REQUEST_DRIVER_ID_FRONT) {
                        processBitmap(ivIdcardFront);
                    }
                    break;

                case REQUEST_DRIVER_ID_BACK:
                    if (resultCode == RESULT_OK
                            && requestCode == REQUEST_DRIVER_ID_BACK) {
                        processBitmap(ivIdcardBack);
                    }
                    break;
            }
        }
    }

    /**
     * Upload step for the ID back camera shot, called on the main thread from processBitmap after
     * the processed copy has been saved; it records the slot and sends the _PROCESSED file under
     * the "cardDown/" key.
     */
    void doUploadOSS() {
        ++actualPicCount;
        uploadedSlots.add(REQUEST_DRIVER_ID_BACK);
        String objectKey3 = "cardDown/" +
                new SimpleDateFormat("yyyy-MM-dd")
                        .format(new Date(System.currentTimeMillis()))
                + "/" + phoneNumber + ".png";
        ossService.asyncPutImage(objectKey3, getProcessedPicFile(pictureName), phoneNumber);
    }

    /**
     * Same step for the ID front, under the "cardUp/" key.
     */
    void doUpOSS() {
        ++actualPicCount;
        uploadedSlots.add(REQUEST_DRIVER_ID_FRONT);
        String objectKey2 = "cardUp/" +
                new SimpleDateFormat("yyyy-MM-dd")
                        .format(new Date(System.currentTimeMillis()))
                + "/" + phoneNumber + ".png";
        ossService.asyncPutImage(objectKey2, getProcessedPicFile(pictureName), phoneNumber);
    }

    /**
     * Same step for the driver licence, under the "driverLicense/" key.
     */
    void doDriverLicebseOSS() {
        ++actualPicCount;
        uploadedSlots.add(REQUEST_DRIVER_LICENSE);
        String objectKey1 = "driverLicense/" +
                new SimpleDateFormat("yyyy-MM-dd")
                        .format(new Date(System.currentTimeMillis()))
                + "/" + phoneNumber + ".png";
        ossService.asyncPutImage(objectKey1, getProcessedPicFile(pictureName), phoneNumber);
    }

    /**
     * Requires an image sent for upload in each of the 3 slots and a checked agreement; it shows a
     * toast for whichever check fails first.
     */
    boolean ableGoNext() {
        // Counts distinct slots rather than upload calls, so three picks of the same slot still
        // fail this check.
        if (uploadedSlots.size() < 3) {
            JUtils.Toast("请上传全部图片");
            return false;
        } else if (!agreementCheck.isChecked()) {
            Toast.makeText(getApplicationContext(), "请先阅读并同意《服务员合作协议》",
                    Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * 注册驾驶代理人
     */
    void registeredDrivingAgent() {
        // Sends name, id, the fixed value "1" and the phone number. The Subscriber's onStart shows
        // the progress dialog, and onCompleted or onError hides it.
        UserNetWorks.getRegisteredDrivingAgent(name, id, "1", phoneNumber, new Subscriber<SmsResponce>() {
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
                dissmisDialog();
                e.printStackTrace();
            }

            @Override
            public void onNext(SmsResponce smsResponce) {
                // On "SUCCESS" the user is sent to the login screen and this activity finishes; on
                // "FAIL" the server's message is shown; any other code does nothing visible.
                if (smsResponce.getReturn_code().equals("SUCCESS")) {
                    Intent mIntent = new Intent(NewDesignated.this, LoginActivity.class);
                    startActivity(mIntent);
                    JUtils.Toast("已提交注册,请等待审核!");
                    finish();
                    // Posts a command whose operation is CLOSE_ACTIVITY and whose target name is
                    // RegisterActivity's simple name.
                    AppCommond commond = new AppCommond.Builder().setOpration(AppCommond.CLOSE_ACTIVITY)
                            .setRequestcloseAcname(RegisterActivity.class.getSimpleName())
                            .build();
                    EventBus.getDefault().post(commond);
                } else if (smsResponce.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(smsResponce.getReturn_msg());
                }
            }
        });
    }

    /**
     * Turns the raw camera file at picturePath into a processed copy, starts its upload, and then
     * shows it in the given ImageView.
     */
    void processBitmap(ImageView imageView) {
        // The rotation of the raw camera file decides which of the two pipelines below runs.
        int degree = FileUtil.getBitmapDegree(picturePath);

        if (degree != 0) {
            // Emits the single path. The map step runs on a new thread (subscribeOn), decoding
            // within 720x1080, rotating and saving; doOnNext and the final subscriber run on the
            // main thread.
            Observable.create((ObservableEmitter<String> emitter) -> {
                emitter.onNext(picturePath);
            }).map((String path) -> {
                Bitmap bitmap = BitmapUtil.getSmallBitmap(path, 720, 1080);
                // The angle passed is 360 plus degree, e.g. degree 90 gives 450.
                Bitmap bitmap1 = BitmapUtil.rotateBitmapByDegree(bitmap, 360 - -degree);
                CommonUtils.saveBitmapToSD(getProcessedPicFile(pictureName), bitmap1);
                return bitmap1;
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Bitmap>() {
                        @Override
                        public void accept(@NonNull Bitmap bitmap) throws Exception {
                            // Chooses the upload method from pictureName; each one records its
                            // slot and increments actualPicCount before uploading.
                            if (pictureName.equals("REQUEST_DRIVER_LICENSE")) {
                                doDriverLicebseOSS();
                            } else if (pictureName.equals("REQUEST_DRIVER_ID_FRONT")) {
                                doUpOSS();
                            } else if (pictureName.equals("REQUEST_DRIVER_ID_BACK")) {
                                doUploadOSS();
                            }
                        }
                    })
                    .subscribe(imageView::setImageBitmap, Throwable::printStackTrace);
        } else {
            // Same pipeline without the rotation step, used when the reported degree is 0.
            Observable.create((ObservableEmitter<String> emitter) -> {
                emitter.onNext(picturePath);
            }).map((String path) -> {
                Bitmap bitmap = BitmapUtil.getSmallBitmap(path, 720, 1080);
                CommonUtils.saveBitmapToSD(getProcessedPicFile(pictureName), bitmap);
                return bitmap;
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Bitmap>() {
                        @Override
                        public void accept(@NonNull Bitmap bitmap) throws Exception {
                            if (pictureName.equals("REQUEST_DRIVER_LICENSE")) {
                                doDriverLicebseOSS();
                            } else if (pictureName.equals("REQUEST_DRIVER_ID_FRONT")) {
                                doUpOSS();
                            } else if (pictureName.equals("REQUEST_DRIVER_ID_BACK")) {
                                doUploadOSS();
                            }
                        }
                    })
                    .subscribe(imageView::setImageBitmap, Throwable::printStackTrace);
        }
    }

    @Override
    protected int getLayout() {
        // Layout resource that supplies every view bound in init.
        return R.layout.activity_new_designated;
    }
}
