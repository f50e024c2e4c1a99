/*
 * Registration screen for drivers, where the user picks a service type, enters name, ID number,
 * phone and SMS code, and takes a portrait with the camera. The captured portrait is loaded,
 * turned upright if its rotation is non-zero, shown, and uploaded to Alibaba Cloud OSS through
 * OssService. Pressing Next validates the form, uploads the portrait unless exactly one upload has
 * already succeeded, and then checks the code through UserNetWorks. A successful check opens one
 * of two follow-up screens chosen by leibie. Requesting a code opens TranslateActivity, and
 * AppCommond events from EventBus either finish this screen or start the 60-second resend
 * countdown.
 */
package com.bradetix.and.driverside.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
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
import com.bradetix.and.driverside.util.DownTimer;
import com.bradetix.and.driverside.util.FileUtil;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.base.fileprovider.FileProvider7;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

/**
 * BindView fields are filled by RegisterActivity$$ViewBinder during init and reset to null on
 * unbind, so they are usable only between those points.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.Designated_Driving)
    TextView DesignatedDriving;
    @BindView(R.id.Special_Car)
    TextView SpecialCar;
    @BindView(R.id.NextStep_Button)
    Button NextStepButton;
    @BindView(R.id.Verification_TextView)
    TextView VerificationTextView;
    @BindView(R.id.et_verifyCode)
    EditText et_verifyCode;
    @BindView(R.id.portrait_AutoLinearLayout)
    AutoLinearLayout portraitAutoLinearLayout;
    @BindView(R.id.portrait_ImageView)
    ImageView portraitImageView;
    @BindView(R.id.et_phoneNum)
    EditText et_phoneNum;
    @BindView(R.id.ID_EditText)
    EditText IDEditText;
    @BindView(R.id.name_EditText)
    EditText nameEditText;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Service type: "1" for designated driving and "2" for special car, switched by the two type
     * buttons and passed to TranslateActivity and verificationCode.
     */
    String leibie = "1";
    /**
     * Absolute path of the captured portrait. It is set before the camera starts and cleared when
     * a capture does not come back OK, and an empty value blocks both ableGoNext and the step
     * after verification.
     */
    private String picturePath = "";
    /**
     * 阿里云OSS 登录信息
     */
    private static final String endpoint = System.getProperty("driverside.oss", "https://oss-cn-beijing.aliyuncs.com");
    private static final String bucket = "";
    private OssService ossService;
    private static final String callbackAddress = System.getProperty("driverside.api", "http://api.driver-service.example/v1") + "/main/oss-call-back";//图片上传成功回调路径

    private UIDisplayer displayer;//阿里云OSS上传 状态监听器

    DownTimer timer;//倒计时 获取验证码计时器
    /**
     * The countdown totals Interval * 60 = 60000 ms and ticks every 1000 ms.
     */
    public static int Interval = 1000;//计时间隔
    String filename = "";

    AlertDialog normalDia;

    @Override
    protected void setData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding comes first because the rest of init and every click handler read the bound
        // fields.
        ButterKnife.bind(this);
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //初始化展示图片的UI
        displayer = new UIDisplayer(this);

        //初始化阿里云OSS
        ossService = initOSS(endpoint, displayer);

        // The callback address is set before any upload can start, since startUpload passes only
        // key, path and phone.
        ossService.setCallbackAddress(callbackAddress);

        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("温馨提示");
        normalDialog.setMessage("图片正在上传请稍后。。。");
        normalDialog.setCancelable(false);
        normalDia = normalDialog.create();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only on the first touch of a gesture, and only when a focused view with a window token
        // exists, is the soft keyboard hidden.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.getCurrentFocus() != null
                && this.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppCommond commond) {
        // Commands that fail AppCommond.check are ignored.
        if (!AppCommond.check(commond))
            return;
        for (String acName : commond.getAcNameList()) {
            // A name matching this class means the screen should close: it unregisters first so no
            // further events arrive, then finishes and stops scanning.
            if (acName.equals(getClass().getSimpleName())) { // 这里做处理，让满足条件的activity finish自己
                unreg();
                finish();
                break;
            } else {
                // Disables the resend link and runs a fresh countdown: with 59000 ms left the
                // label shows 59 followed by the wait text, and onFinish re-enables the link and
                // restores its caption.
                VerificationTextView.setEnabled(false);
                timer = new DownTimer();
                timer.setTotalTime(Interval * 60);
                timer.setIntervalTime(Interval);
                timer.setTimerLiener(new DownTimer.TimeListener() {
                    @Override
                    public void onInterval(long l) {
                        VerificationTextView.setText(l / 1000 + "秒后再试");
                    }

                    @Override
                    public void onFinish() {
                        VerificationTextView.setEnabled(true);
                        VerificationTextView.setText("获取验证码");
                    }
                });
                timer.start();
            }
        }
    }

    void unreg() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化阿里云OSS 服务
     *
     * @param endpoint 阿里云OSS 请求地址
     */
    public OssService initOSS(String endpoint, UIDisplayer displayer) {
        OSSCredentialProvider credentialProvider;
        // getProperty returns the non-empty default when the property is unset, so the no-argument
        // STSGetter is used only when driverside.sts is explicitly set to an empty string.
        if (System.getProperty("driverside.sts", "https://api.driver-service.example/sts/sts.php").equals("")) {
            credentialProvider = new STSGetter();

        } else {
            credentialProvider = new STSGetter(System.getProperty("driverside.sts", "https://api.driver-service.example/sts/sts.php"));

        }
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        OSSClient client = new OSSClient(this, endpoint, credentialProvider, conf);
        return new OssService(client, "uu-driver", displayer);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.Designated_Driving, R.id.Special_Car, R.id.NextStep_Button, R.id.Verification_TextView, R.id.portrait_AutoLinearLayout, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Designated_Driving://代驾
                // The two type buttons toggle as a pair: the chosen one gets the filled background
                // and white text, the other gets the white background and black text.
                Drawable drawable = getResources().getDrawable(R.drawable.yuan_moren);
                DesignatedDriving.setBackgroundDrawable(drawable);
                DesignatedDriving.setTextColor(getResources().getColor(R.color.bg_White));
                Drawable drawable2 = getResources().getDrawable(R.drawable.yuan_bai);
                SpecialCar.setBackgroundDrawable(drawable2);
                SpecialCar.setTextColor(getResources().getColor(R.color.bg_Black));
                leibie = "1";
                break;
            case R.id.Special_Car://专车
                Drawable drawable1 = getResources().getDrawable(R.drawable.yuan_moren);
                SpecialCar.setBackgroundDrawable(drawable1);
                SpecialCar.setTextColor(getResources().getColor(R.color.bg_White));
                Drawable drawable3 = getResources().getDrawable(R.drawable.yuan_bai);
                DesignatedDriving.setBackgroundDrawable(drawable3);
                DesignatedDriving.setTextColor(getResources().getColor(R.color.bg_Black));
                leibie = "2";
                break;

            case R.id.NextStep_Button://下一步
                // Validation failures return before any dialog is shown.
                if (!ableGoNext())
                    return;
                showDialogNoCancel();
                // With exactly one successful upload the code is verified at once. Otherwise
                // verifyAfterUpload is set so that photoUploadSuccess verifies when this upload
                // finishes.
                if (successPicCount == 1) {
                    verificationCode();
                } else {
                    verifyAfterUpload = true;
                    startUpload();
                }

                break;
            case R.id.Verification_TextView://验证码 点击获取
                // A valid number hands the code request to TranslateActivity with the raw phone
                // text, the type and this screen's name; this screen's countdown only starts from
                // onEvent.
                if (!CommonUtils.isMobileNumber(et_phoneNum.getText().toString().trim())) {
                    JUtils.Toast("手机号码格式不合法");
                    return;
                } else {
                    Intent intent = new Intent(this, TranslateActivity.class);
                    intent.putExtra("etphoneNum", et_phoneNum.getText().toString());
                    intent.putExtra("leibie", leibie);
                    intent.putExtra("activity", "RegisterActivity");
                    startActivity(intent);
                }

                break;
            case R.id.portrait_AutoLinearLayout://头像
                // Starts the camera; the result arrives in onActivityResult.
                takePhotoNoCompress();
                break;
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    public void verificationCode() {
        // Sends the entered code, ID number and phone, and the dialog is dismissed on completion,
        // on error and on both handled return codes.
        UserNetWorks.getVerificationCode(et_verifyCode.getText().toString(), IDEditText.getText().toString(), et_phoneNum.getText().toString(), new Subscriber<SmsResponce>() {
            @Override
            public void onCompleted() {
                dissmisDialog();
            }

            @Override
            public void onError(Throwable e) {
                JUtils.Toast("验证失败!");
                e.printStackTrace();
                dissmisDialog();
            }

            @Override
            public void onNext(SmsResponce responce) {
                // On SUCCESS the photo path is checked again, since a cancelled retake after
                // validation clears it. leibie then picks the follow-up screen, and any value
                // other than "1" or "2" opens nothing.
                if (responce.getReturn_code().equals("SUCCESS")) {
                    dissmisDialog();
                    if (picturePath.equals("")) {
                        JUtils.Toast("请选择头像！！！");
                    } else {
                        if (leibie.equals("1")) {
                            goNext();
                        } else if (leibie.equals("2")) {
                            goZC();
                        }
                    }
                } else if (responce.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(responce.getReturn_msg());
                    dissmisDialog();
                }
            }
        });
    }

    /**
     * Both follow-up screens get the same three extras; only the target class differs between
     * goNext and goZC.
     */
    void goNext() {
        Intent intent = new Intent(this, NewDesignated.class);
        intent.putExtra("name", nameEditText.getText().toString());
        intent.putExtra("id", IDEditText.getText().toString());
        intent.putExtra("phone", et_phoneNum.getText().toString());
        startActivity(intent);
    }

    void goZC() {
        Intent intent = new Intent(this, NewDesignatedZC.class);
        intent.putExtra("name", nameEditText.getText().toString());
        intent.putExtra("id", IDEditText.getText().toString());
        intent.putExtra("phone", et_phoneNum.getText().toString());
        startActivity(intent);
    }

    /**
     * Counts uploads reported successful; Next verifies directly only when this is exactly 1.
     */
    int successPicCount = 0;
    int actualPicCount = 0;
    /**
     * Set when Next starts the upload, so that only that upload goes on to verify the code.
     */
    boolean verifyAfterUpload = false;

    void startUpload() {
        // The object key has the form headImg/<yyyy-MM-dd>/<phone>.png, so a retake on the same
        // day with the same phone reuses the key.
        String dataformat = "headImg/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        String objectKey = dataformat + "/" + et_phoneNum.getText().toString() + ".png";
        // Uploads the same file the camera wrote, so the upload reads whatever is on disk at this
        // moment.
        ossService.asyncPutImage(objectKey, picturePath, et_phoneNum.getText().toString());
        showDialogNoCancel();
        actualPicCount++;
        JUtils.Toast("正在上传头像请稍后。。。");
    }

    @Override
    public void photoUploadSuccess() {
        // The counter is bumped before verification so a retry of Next skips the upload. An
        // upload started when the photo was taken only counts.
        successPicCount++;
        dissmisDialog();
        // Only an upload started from Next clears the flag and goes on to verification.
        if (verifyAfterUpload) {
            verifyAfterUpload = false;
            verificationCode();
        }
    }

    boolean ableGoNext() {
        // Checks run in form order and stop at the first missing item, so each press shows at most
        // one toast.
        if (picturePath.equals("")) {
            JUtils.Toast("请上传图片");
            return false;
        } else if (TextUtils.isEmpty(nameEditText.getText().toString())) {
            JUtils.Toast("请输入姓名");
            return false;
        } else if (TextUtils.isEmpty(IDEditText.getText().toString())) {
            JUtils.Toast("请输入身份证号");
            return false;

        } else if (TextUtils.isEmpty(et_phoneNum.getText().toString())) {
            JUtils.Toast("请输入手机号");
            return false;
        } else if (TextUtils.isEmpty(et_verifyCode.getText().toString())) {
            JUtils.Toast("请输入验证码");
            return false;
        }

        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unreg();
        // References are cleared after unregistering. Upload callbacks still in flight can fire
        // after this point. The portrait photo taken here is removed.
        ossService = null;
        displayer = null;
        new File(App.getInstance().mPicturesDir, "touxiang.png").delete();
    }

    /**
     * Matched in onActivityResult to recognise the camera result.
     */
    static final int REQUEST_CODE_CAPTURE_CROP_PHOTO = 1;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final String TAG = "RegisterActivity";

    //拍摄照片
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void takePhotoNoCompress() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without a camera app nothing happens, and picturePath keeps its previous value.
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            // The fixed file name means each capture overwrites the previous one, the same file
            // onDestroy deletes.
            filename = "touxiang.png";
            File file = new File(App.getInstance().mPicturesDir, filename);
            picturePath = file.getAbsolutePath();

            // A content URI from the file provider is passed instead of a file path, which Android
            // 7 and later require when sharing a file with another app.
            Uri imageUri = FileProvider7.getUriForFile(this, file);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(captureIntent, REQUEST_CODE_CAPTURE_CROP_PHOTO);
        }
    }

    void processBitmap(Bitmap bitmap){
        // Reads the rotation of the saved file. A non-zero angle goes to rotateBitmap, which shows
        // the result asynchronously; with no rotation the bitmap is shown directly.
        int degree = FileUtil.getBitmapDegree(picturePath);
        if (degree != 0) {
            rotateBitmap(bitmap, degree);
        } else {
            Flowable.just(picturePath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(s ->
                            CommonUtils.saveBitmapToSD(s, bitmap));
            portraitImageView.setImageBitmap(bitmap);
        }
    }

    void rotateBitmap(Bitmap bitmap,int degree){
        // The rotation runs when just() is called, on the calling thread. The save and display
        // come after observeOn, so both run on the main thread. The angle is passed as 360 +
        // degree, so 90 becomes 450.
        Observable.just(BitmapUtil.rotateBitmapByDegree(bitmap, 360 + degree))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext((Bitmap bitmap1) -> {
                    CommonUtils.saveBitmapToSD(picturePath, bitmap1);
                })
                .subscribe(bitmap1 -> portraitImageView.setImageBitmap(bitmap1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //resultCode=RESULT_OK 表示拍照完成
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAPTURE_CROP_PHOTO) {
            Bitmap bitmap = BitmapUtil.getSmallBitmap(picturePath, 480, 640);
            processBitmap(bitmap);
            // The upload starts right after capture only when a phone number is present, since it
            // forms the object key; otherwise Next uploads later.
            if (!et_phoneNum.getText().toString().equals("")) {
                startUpload();
            }
        } else {
            picturePath = "";
        }
    }
}
