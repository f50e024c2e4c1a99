/*
 * Collects three images from the gallery and uploads each one to OSS as soon as it is picked,
 * under the key prefixes drivingLicense, cardUp and cardDown, and then sends a registration
 * request. Tapping one of three panels opens a dialog and records the slot in pickTarget. The
 * dialog's pick action starts the gallery with that slot's request code. onActivityResult turns
 * the returned Uri into a file path, shows it through a UIDisplayer and queues the upload. The
 * next-step button needs all three paths, then posts a delayed message whose handler calls
 * registeredDrivingAgent with the name, id and phone read from the launching Intent.
 */
package com.bradetix.and.driverside.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.aly.OssService;
import com.bradetix.and.driverside.aly.STSGetter;
import com.bradetix.and.driverside.aly.UIDisplayer;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.DensityUtil;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscriber;

public class DesignatedActivity extends BaseActivity {

    /**
     * Request codes 1, 2 and 3 stand for the three slots. selectDialog and onActivityResult both
     * branch on them, so they must stay distinct.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    /**
     * Read from the driverside.oss system property, falling back to the default shown.
     */
    private static final String endpoint = System.getProperty("driverside.oss", "https://oss-cn-beijing.aliyuncs.com");
    private static final String bucket = "";
    /**
     * The callback path is appended to the API base, which comes from the driverside.api property
     * or its default.
     */
    private static final String callbackAddress = System.getProperty("driverside.api", "http://api.driver-service.example/v1") + "/main/oss-call-back";
    private static final int IDJustImageView_LOAD_IMAGE = 2;
    private static final int IDBackImageView_LOAD_IMAGE = 3;
    @BindView(R.id.Drivers_License_ImageView)
    ImageView DriversLicenseImageView;
    @BindView(R.id.Drivers_License)
    AutoLinearLayout DriversLicense;
    @BindView(R.id.ID_Just_ImageView)
    ImageView IDJustImageView;
    @BindView(R.id.ID_Just)
    AutoLinearLayout IDJust;
    @BindView(R.id.ID_Back_ImageView)
    ImageView IDBackImageView;
    @BindView(R.id.ID_Back)
    AutoLinearLayout IDBack;
    @BindView(R.id.NextStep_Button)
    Button NextStepButton;
    @BindView(R.id.bar)
    ProgressBar bar;
    /**
     * Holds "1", "2" or "3" for the slot whose dialog was opened last. The dialog's pick listener
     * reads it when tapped, not when the dialog is built.
     */
    String pickTarget = "1";
    /**
     * Filled from Intent extras in init. phoneNumber is also the file name part of every upload
     * key.
     */
    String name, id, phoneNumber;
    int successPicCount = 0;
    int actualPicCount = 0;
    /**
     * This field has the same name as its type. In expressions such as UIDisplayer.displayInfo the
     * name means this field, because Java gives a variable priority over a type with the same
     * name.
     */
    private UIDisplayer UIDisplayer;
    /**
     * Each path is non-null only after its slot's pick has resolved to a file path. The next-step
     * check relies on all three.
     */
    private String picturePath;
    private UIDisplayer UIDIDJust;
    private String IDJustPath;
    private UIDisplayer UIDBack;
    private String IDBackPath;
    private OssService ossService;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the activity. Any message, whatever its what value, triggers registration.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            registeredDrivingAgent();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_designated;
    }

    @Override
    public void photoUploadSuccess() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before the fields below are used. It fills the bound views and routes their
        // clicks to onViewClicked.
        ButterKnife.bind(this);
        UIDisplayer = new UIDisplayer(this);
        // Each initOSS call replaces ossService, so after init the field holds the service built
        // with UIDBack. All three uploads in onActivityResult go through that one service.
        ossService = initOSS(endpoint, bucket, UIDisplayer);
        ossService.setCallbackAddress(callbackAddress);

        UIDIDJust = new UIDisplayer(this);
        ossService = initOSS(endpoint, bucket, UIDIDJust);
        ossService.setCallbackAddress(callbackAddress);

        UIDBack = new UIDisplayer(this);
        ossService = initOSS(endpoint, bucket, UIDBack);
        ossService.setCallbackAddress(callbackAddress);

        // An extra that is missing leaves its field null, and a null phone becomes the text "null"
        // in upload keys.
        Intent i = getIntent();
        name = i.getStringExtra("name");
        id = i.getStringExtra("id");
        phoneNumber = i.getStringExtra("phone");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the first displayer and the service are dropped here. UIDIDJust and UIDBack keep
        // their references.
        UIDisplayer = null;
        ossService = null;
    }

    @OnClick({R.id.Drivers_License, R.id.ID_Just, R.id.ID_Back, R.id.NextStep_Button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Drivers_License:
                selectDialog();
                // The slot is set after the dialog is shown. This still works because the dialog's
                // pick listener only reads it on a later click.
                pickTarget = "1";
                break;
            case R.id.ID_Just:
                selectDialog();
                pickTarget = "2";
                break;
            case R.id.ID_Back:
                selectDialog();
                pickTarget = "3";
                break;
            case R.id.NextStep_Button:
                // Each of the three images must have been picked; registering then waits 5 s for
                // their uploads.
                if (picturePath == null || IDJustPath == null || IDBackPath == null) {
                    JUtils.Toast("请上传全部图片");
                    break;
                }
                // Each tap that passes the check posts its own message, so several taps each lead
                // to a registration request about 5000 ms later.
                mHandler.sendEmptyMessageDelayed(0, 5000);
                break;
        }
    }

    /**
     * A new dialog is built on every call. Its pick option starts the gallery for the current
     * pickTarget, its take-photo option is hidden, and its cancel option just dismisses it.
     */
    void selectDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog, null);
        bottomDialog.setContentView(contentView);
        // An inflated view with a null root has no layout params until setContentView attaches it,
        // so this lookup has to come after that call.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Width is the screen width in pixels minus the pixel value DensityUtil gives for 16dp,
        // which leaves a gap at the sides.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        layoutParams.bottomMargin = DensityUtil.dp2px(this, 8f);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        ((TextView) contentView.findViewById(R.id.XiCe_pickPhoto)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pickTarget outside "1" to "3" starts nothing, but the dialog is still
                // dismissed.
                if (pickTarget.equals("1")) {
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, RESULT_LOAD_IMAGE);
                } else if (pickTarget.equals("2")) {
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, IDJustImageView_LOAD_IMAGE);
                } else if (pickTarget.equals("3")) {
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, IDBackImageView_LOAD_IMAGE);
                }
                bottomDialog.dismiss();
            }
        });
        ((TextView) contentView.findViewById(R.id.XiJi_takePhoto)).setVisibility(View.GONE);
        ((TextView) contentView.findViewById(R.id.cancel_TextView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keys take the form prefix/day/phone.png, with the day formatted yyyy-MM-dd. For phone P
        // on day D, a back-side pick gives cardDown/D/P.png. Picking the same slot again on the
        // same day produces the same key.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        // Handled only when the result is RESULT_OK and data is non-null. Other request codes and
        // canceled picks change nothing.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Some content providers answer no cursor, or no value in the DATA column: the pick
            // is then dropped.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null)
                return;
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // The path is assigned before the null check. A pick that resolves to no path clears
            // an earlier one, so next-step asks for the images again.
            picturePath = cursor.getString(columnIndex);
            if (picturePath == null) {
                cursor.close();
                return;
            }
            Log.d("PickPicture", picturePath);
            cursor.close();
            try {
                // If resizing throws, the upload is skipped and the error text is shown, but
                // picturePath stays set and next-step will accept it.
                UIDisplayer.autoResizeFromLocalFile(picturePath);
                File f = new File(picturePath);
                UIDisplayer.displayInfo("文件: " + picturePath + "\n大小: " + String.valueOf(f.length()));
                String objectKey = "drivingLicense/" + format.format(curDate) + "/" + phoneNumber + ".png";
                // The upload is asynchronous and reports through the service's displayer.
                // Registration does not wait for it except through the fixed delay in
                // onViewClicked.
                ossService.asyncPutImage(objectKey, picturePath, phoneNumber);
                Log.d("PickPicture", objectKey);
            } catch (IOException e) {
                e.printStackTrace();
                UIDisplayer.displayInfo(e.toString());
            }
        } else if (requestCode == IDJustImageView_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null)
                return;
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            IDJustPath = cursor.getString(columnIndex);
            cursor.close();
            if (IDJustPath == null)
                return;
            try {
                UIDIDJust.autoResizeFromLocalFile(IDJustPath);
                File f = new File(IDJustPath);
                UIDIDJust.displayInfo("文件: " + IDJustPath + "\n大小: " + String.valueOf(f.length()));
                String objectKey = "cardUp/" + format.format(curDate) + "/" + phoneNumber + ".png";
                ossService.asyncPutImage(objectKey, IDJustPath,phoneNumber);
            } catch (IOException e) {
                e.printStackTrace();
                UIDIDJust.displayInfo(e.toString());
            }
        } else if (requestCode == IDBackImageView_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null)
                return;
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            IDBackPath = cursor.getString(columnIndex);
            cursor.close();
            if (IDBackPath == null)
                return;
            try {
                UIDBack.autoResizeFromLocalFile(IDBackPath);
                File f = new File(IDBackPath);
                UIDBack.displayInfo("文件: " + IDBackPath + "\n大小: " + String.valueOf(f.length()));
                String objectKey = "cardDown/" + format.format(curDate) + "/" + phoneNumber + ".png";
                ossService.asyncPutImage(objectKey, IDBackPath,phoneNumber);
            } catch (IOException e) {
                e.printStackTrace();
                UIDBack.displayInfo(e.toString());
            }
        }
    }

    /**
     * Builds a fresh OSS client for each call. Credentials come from an STSGetter, which uses its
     * no-argument form when the driverside.sts property is empty. Requests allow 15 s to connect
     * and 15 s per socket read, at most 5 at once, and 2 retries on error.
     */
    public OssService initOSS(String endpoint, String bucket, UIDisplayer callBack) {
        STSGetter credetialProvider;
        String stsServer = System.getProperty("driverside.sts", "https://api.driver-service.example/sts/sts.php");
        if (stsServer.equals("")) {
            credetialProvider = new STSGetter();
        } else {
            credetialProvider = new STSGetter(stsServer);
        }
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(this, endpoint, credetialProvider, conf);
        // The bucket name passed to OssService is the fixed literal shown; callBack becomes the
        // displayer that reports on this service's uploads.
        OssService ossService = new OssService(oss, "uu-driver", callBack);
        return ossService;
    }

    void registeredDrivingAgent() {
        // Sends the name, id, the literal "1" and the phone. SUCCESS closes the activity and shows
        // a toast, and FAIL shows the server's message. Any other code, and any transport error,
        // gives the user no feedback.
        UserNetWorks.getRegisteredDrivingAgent(name, id, "1", phoneNumber, new Subscriber<SmsResponce>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SmsResponce smsResponce) {
                if (smsResponce.getReturn_code().equals("SUCCESS")) {
                    finish();
                    JUtils.Toast("注册成功");
                } else if (smsResponce.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(smsResponce.getReturn_msg());
                }
            }
        });
    }


}
