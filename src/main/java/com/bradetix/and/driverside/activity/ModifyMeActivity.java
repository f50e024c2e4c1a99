/*
 * Lets the user edit their own profile. init binds the views and fills them from shared
 * preferences (photo, name, gender code, phone, online time, the xingji count and age), then
 * builds an OSS upload service. Tapping a row opens a dialog. Name and gender choices go to the
 * server at once through modifyme. A new photo takes a longer path: the system gallery picker,
 * then onActivityResult, then startUpload, which saves the future photo URL locally and starts an
 * asynchronous upload with a blocking progress dialog. When photoUploadSuccess is called, it
 * resends the profile and closes that dialog. SJ_name and CheckBoxString carry the current name
 * and gender code between these steps, and they are what modifyme sends.
 */
package com.bradetix.and.driverside.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.Subscriber;

public class ModifyMeActivity extends BaseActivity {
    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.touxiang_Img)
    ImageView touxiangImg;
    @BindView(R.id.dianji_Layout)
    AutoLinearLayout dianjiLayout;
    @BindView(R.id.Name_Text)
    TextView NameText;
    @BindView(R.id.XM_Layout)
    AutoLinearLayout XMLayout;
    @BindView(R.id.Gender_Text)
    TextView GenderText;
    @BindView(R.id.XB_Layout)
    AutoLinearLayout XBLayout;
    @BindView(R.id.ZXSC_Text)
    TextView ZXSCText;
    @BindView(R.id.xingji_TextView)
    TextView xingjiTextView;
    @BindView(R.id.dianhua_TextView)
    TextView dianhuaTextView;
    /**
     * Gender code sent by modifyme: init copies the stored SJ_sex into it, and XBDialog overwrites
     * it with "1" or "2".
     */
    String CheckBoxString;
    String headImg = "";
    String User_Phone = "";
    String SJ_name;
    String SJ_sex;
    String age;

    /**
     * Parsed from the "totalOnlineTime" preference, then divided by 60 in init with integer
     * division. For example, 3725 becomes 62, which is shown with the minutes suffix.
     */
    int SJ_zxsc = 0;
    /**
     * Parsed from the "xingji" preference. The same number picks the tier label and is shown with
     * the order-count suffix.
     */
    int xingji = 0;
    @BindView(R.id.nianling_Text)
    TextView nianlingText;
    @BindView(R.id.dingdan_TextView)
    TextView dingdanTextView;

    private UIDisplayer displayer;
    private String picturePath = "";

    private static final int RESULT_LOAD_IMAGE = 1;
    private OssService ossService;

    private static final String bucket = "";
    /**
     * Both addresses are read from system properties once, at class load, and fall back to the
     * given defaults when the property is unset.
     */
    private static final String endpoint = System.getProperty("driverside.oss", "http://oss-cn-beijing.aliyuncs.com");
    private static final String callbackAddress = System.getProperty("driverside.api", "http://api.driver-app.example/v1") + "/main/oss-call-back";
    /**
     * successPicCount rises in photoUploadSuccess and actualPicCount in startUpload, once per
     * call.
     */
    int successPicCount = 0;
    int actualPicCount = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity's references to the displayer and upload service once the screen is
        // destroyed.
        displayer = null;
        ossService = null;
    }

    @Override
    public void photoUploadSuccess() {
        // Besides counting, resends the current name and gender code and closes the
        // non-cancellable dialog that startUpload opened.
        successPicCount += 1;
        modifyme();
        dissmisDialog();
    }

    @OnClick({R.id.XM_Layout, R.id.dianji_Layout, R.id.XB_Layout, R.id.actionbar_iv_back})
    public void onViewClicked(View view) {
        // The same handler serves all four ids registered by the view binder; each case opens the
        // matching editor, and the back arrow closes the screen.
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.dianji_Layout:
                selectDialog();
                break;
            case R.id.XM_Layout:
                showCustomizeDialog();
                break;
            case R.id.XB_Layout:
                XBDialog();

                break;
        }
    }


    void modifyme() {
        // Always sends both SJ_name and CheckBoxString, so changing one field also resends the
        // other's current value.
        UserNetWorks.getModifyMe(SJ_name, CheckBoxString, new Subscriber<SmsResponce>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any transport error shows a generic network toast; the server reply is not
                // consulted.
                JUtils.Toast("请检查网络");
            }

            @Override
            public void onNext(SmsResponce responce) {
                // Only "SUCCESS" and "FAIL" produce a toast with the server message; any other
                // return code is silently ignored.
                if (responce.getReturn_code().equals("SUCCESS")) {
                    JUtils.Toast(responce.getReturn_msg());


                } else if (responce.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(responce.getReturn_msg());
                }
            }
        });
    }

    void startUpload() {


        //object可以是任意文件夹名字和文件名字的组合。
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String DF = sdf2.format(new Date(System.currentTimeMillis()));//时间戳转换日期
        // Key has the form headImg/<yyyy-MM-dd>/<phone>.png, so uploads by the same phone on the
        // same day use the same key.
        final String object = "headImg/" + DF + "/" + User_Phone + ".png";
        SharedPreferences sharedPreferences = JUtils.getSharedPreference();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //存入数据
        editor.putString("headImg", "http://oss.driver-app.example/" + object);
        //提交修改
        editor.commit();
        // The upload runs asynchronously, so the progress dialog below opens while it is in
        // flight, and photoUploadSuccess is what closes it.
        ossService.asyncPutImage(object, picturePath, User_Phone);

        showDialogNoCancel();
        actualPicCount++;
    }


    void selectDialog() {
        // Builds a bottom sheet from dialog_photo that spans the screen width minus 16dp, with an
        // 8dp bottom margin.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        dialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        params.bottomMargin = DensityUtil.dp2px(this, 8f);
        contentView.setLayoutParams(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        TextView mCameraPick = (TextView) contentView.findViewById(R.id.XiCe_pickPhoto);
        mCameraPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Results arrive in onActivityResult under the request code RESULT_LOAD_IMAGE.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });
        TextView mTakePhoto = (TextView) contentView.findViewById(R.id.XiJi_takePhoto);
        // Only the gallery option is offered; the layout's second row is hidden here, though
        // XBDialog reuses it.
        mTakePhoto.setVisibility(View.GONE);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel_TextView);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /*********************性别选择************************/
    void XBDialog() {
        // Reuses the photo sheet's layout and relabels its two rows as the two gender choices.
        // Each choice updates the label and sends to the server immediately.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        dialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        params.bottomMargin = DensityUtil.dp2px(this, 8f);
        contentView.setLayoutParams(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        TextView mCameraPick = (TextView) contentView.findViewById(R.id.XiCe_pickPhoto);
        mCameraPick.setText("男");
        mCameraPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" matches the check in init that shows 男. Any other stored code, including
                // empty, is shown as 女.
                CheckBoxString = "1";
                GenderText.setText("男");
                modifyme();

                dialog.dismiss();
            }
        });
        TextView mTakePhoto = (TextView) contentView.findViewById(R.id.XiJi_takePhoto);
        mTakePhoto.setText("女");
        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBoxString = "2";
                GenderText.setText("女");
                modifyme();
                dialog.dismiss();
            }
        });
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel_TextView);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /***********************姓名选择***************************/
    private void showCustomizeDialog() {
        // Builds a name-entry dialog from dialog_customize. Only the positive button changes
        // state.
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(this);

        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_customize, null);
        customizeDialog.setTitle("请输入姓名");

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
                        // 获取EditView中的输入内容
                        EditText edit_text = (EditText) dialogView.findViewById(R.id.edit_text);
                        // The entered text is taken as-is, empty included, then shown and sent
                        // straight away.
                        SJ_name = edit_text.getText().toString();
                        NameText.setText(SJ_name);
                        modifyme();
                        dialog.dismiss();
                    }
                });
        customizeDialog.show();
    }

    public static int IdNOToAge(String IdNO) {
        // Age from an ID string. For 18 characters, it subtracts characters 6–9, parsed as a year,
        // from the current four-digit year; for example, current year Y and "1990" there give
        // Y−1990. Any other length returns characters 6–7 parsed as a number. Non-digit input in
        // the parsed ranges throws NumberFormatException, as a non-digit last character of an
        // 18-character string does, and a string too short for its substring throws
        // StringIndexOutOfBoundsException.
        int leh = IdNO.length();
        String dates = "";
        if (leh == 18) {
            int se = Integer.valueOf(IdNO.substring(leh - 1)) % 2;
            String year = IdNO.substring(6, 10);
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            dates = sdf.format(date);
            return Integer.parseInt(dates) - Integer.parseInt(year);
        } else {
            int year = Integer.parseInt(IdNO.substring(6, 8));
            return year;
        }

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first: every setText below dereferences a bound view field.
        ButterKnife.bind(this);
        SharedPreferences sharedPreferences = JUtils.getSharedPreference();
        headImg = sharedPreferences.getString("headImg", "");
        SJ_name = sharedPreferences.getString("name", "");
        SJ_sex = sharedPreferences.getString("SJ_sex", "");
        String zxsc = sharedPreferences.getString("totalOnlineTime", "");
        // An empty value falls back to 0; a non-numeric stored value would throw from
        // Integer.valueOf.
        SJ_zxsc = TextUtils.isEmpty(zxsc) ? 0 : Integer.valueOf(zxsc);
        displayer = new UIDisplayer(this);
        // The service is created here, before any upload can be triggered, and the callback
        // address is attached right away.
        ossService = initOSS(endpoint, displayer);
        ossService.setCallbackAddress(callbackAddress);

        sharedPreferences = JUtils.getSharedPreference();
        String headImg1 = sharedPreferences.getString("headImg", "");
        User_Phone = sharedPreferences.getString("userPhone", "");
        String orders = sharedPreferences.getString("xingji", "");
        xingji = TextUtils.isEmpty(orders) ? 0 : Integer.valueOf(orders);
        age = sharedPreferences.getString("SJ_age", "");
        Log.e("headImg", headImg1);
        // Disk and memory caching are both turned off, so the avatar is fetched fresh from its
        // URL, which does not change between uploads on the same day.
        Glide.with(this).load(headImg1)
                .placeholder(R.mipmap.logo)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .bitmapTransform(new CropCircleTransformation(this))
                .into(touxiangImg);
        // SJ_sex defaults to "" rather than null, so equals is always callable here.
        if (SJ_sex.equals("1")) {
            GenderText.setText("男");
        } else {
            GenderText.setText("女");
        }

        dianhuaTextView.setText(User_Phone);//电话
        CheckBoxString = SJ_sex;
        NameText.setText(SJ_name);
        SJ_zxsc = SJ_zxsc / 60;
        ZXSCText.setText(SJ_zxsc + "分钟");
        // highest tier is checked first so every tier can be reached
        if (xingji >= 1000) {
            xingjiTextView.setText("钻石");
        } else if (xingji >= 800) {
            xingjiTextView.setText("金");
        } else if (xingji >= 700) {
            xingjiTextView.setText("银");
        } else {
            xingjiTextView.setText("铜");
        }
        // The same xingji value that chose the tier label is shown here with an order-count
        // suffix.
        dingdanTextView.setText(xingji + " 单");
        // age is shown as stored, so an empty preference still displays the suffix alone.
        nianlingText.setText(age + "岁");
    }

    @Override
    protected void setData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_modifyme;
    }

    public OssService initOSS(String endpoint, UIDisplayer displayer) {
        // STS访问方式
        final String stsServer = System.getProperty("driverside.sts", "http://api.driver-app.example/sts/sts.php");
        STSGetter stsGetter = null;
        // An empty property value selects the no-argument STSGetter; otherwise credentials come
        // from the given server address.
        if (stsServer.equals("")) {
            stsGetter = new STSGetter();
        } else {
            stsGetter = new STSGetter(stsServer);
        }
        // Each request gets 15-second connect and socket timeouts; at most 5 run concurrently,
        // with up to 2 retries after a failure.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        OSSClient oss = new OSSClient(this, endpoint, stsGetter, conf);
        // The bucket name is passed literally here.
        return new OssService(oss, "driver-bucket", displayer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick with result data is handled; a cancelled pick falls
        // through and does nothing.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Resolves the content URI to a file path through the MediaStore DATA column, which
            // the upload service takes as its local source.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);//这是图片路径
            Log.d("PickPicture", picturePath);
            cursor.close();

            //这里开始处理准备上传
            Glide.with(this).load(picturePath)
                    .placeholder(R.mipmap.logo)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(touxiangImg);
            displayer.displayInfo("文件: " + picturePath + "\n大小: " + String.valueOf(picturePath.length()));
            // Uploading starts as soon as the preview is set, with no confirmation step.
            startUpload();
        }
    }
}
