/*
 * Runs a driver sign-up form that gathers six document photos and a set of car details, uploads
 * the photos with the Alibaba Cloud OSS SDK, and submits the details through UserNetWorks. A click
 * on a document frame records the document in REQUEST_CODE and shows a sample image. Its OK leads
 * to selectDialog, which starts the gallery or the camera and sets xjxc so that onActivityResult
 * knows which path the result took. Gallery pictures are previewed and uploaded as they are, while
 * camera pictures go through processBitmap, which shrinks and rotates them off the main thread
 * before switchLiscenseType uploads the saved copy. Each upload raises actualPicCount and records
 * its folder prefix, and photoUploadSuccess counts confirmations, so the next-step button can wait
 * for pending uploads before it validates and registers.
 */
package com.bradetix.and.driverside.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.bradetix.and.driverside.util.AssetsUitls;
import com.bradetix.and.driverside.util.BitmapUtil;
import com.bradetix.and.driverside.util.CommonUtils;
import com.bradetix.and.driverside.util.DensityUtil;
import com.bradetix.and.driverside.util.FileUtil;
import com.bradetix.and.driverside.util.MyReceiver;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.bradetix.and.driverside.view.custom.PickerScrollView;
import com.bradetix.and.driverside.view.custom.WheelView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.base.fileprovider.FileProvider7;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import rx.Subscriber;

public class NewDesignatedZC extends BaseActivity implements MyReceiver.Message {
    private static final String TAG = "NewDesignatedZC";
    @BindView(R.id.iv_drive_license)
    ImageView ivDriveLicense;
    @BindView(R.id.af_drive_license)
    AutoFrameLayout afDriveLicense;
    @BindView(R.id.iv_idcard_front)
    ImageView ivIdcardFront;
    @BindView(R.id.af_idcard_front)
    AutoFrameLayout afIdcardFront;
    @BindView(R.id.iv_idcard_back)
    ImageView ivIdcardBack;
    @BindView(R.id.af_idcard_back)
    AutoFrameLayout afIdcardBack;
    @BindView(R.id.PL_Text)
    TextView PLText;
    @BindView(R.id.ZJ_Text)
    TextView ZJText;
    @BindView(R.id.NextStep_Button)
    Button NextStepButton;
    @BindView(R.id.agreement_Check)
    CheckBox agreementCheck;
    @BindView(R.id.iv_xsz_license)
    ImageView ivXszLicense;
    @BindView(R.id.af_xsz_license)
    AutoFrameLayout afXszLicense;
    /**
     * 选择车牌
     */
    @BindView(R.id.CLXX_Text)
    TextView CLXXText;
    /**
     * Choice lists for showCustomizeDialog. The chosen string is copied into the matching EditText
     * as is, so ableGoNext only checks that one was chosen, and registration sends the text
     * itself.
     */
    private static final String[] CLAge = new String[]{"1", "2", "3", "4", "5", "6"};
    private static final String[] CLColoer = new String[]{"红色", "黄色", "香槟色", "银色", "黑色", "白色", "绿色", "棕色", "灰色", "紫色"};
    private static final String[] PLDisplacement = new String[]{
            "1.5", "1.6", "1.7", "1.8", "1.9", "2.0", "2.1", "2.5", "2.8", "3.0", "3.5", "4.0", "4.5"};
    private static final String[] ZJWheelbase = new String[]{"2650", "2700", "2850", "3000"};
    @BindView(R.id.CLPP_Text)
    TextView CLPPText;
    @BindView(R.id.PP_Edit)
    EditText PPEdit;
    @BindView(R.id.CP_Edit)
    EditText CPEdit;
    @BindView(R.id.Color_Edit)
    EditText ColorEdit;
    @BindView(R.id.xieyi_Text)
    TextView xieyiText;

    @BindView(R.id.iv_policy_back)
    ImageView ivPolicyBack;
    @BindView(R.id.iv_vehicle_back)
    ImageView ivVehicleBack;

    @BindView(R.id.BDXX_Layout)
    AutoFrameLayout BDXXLayout;
    @BindView(R.id.CLXX_Layout)
    AutoFrameLayout CLXXLayout;

    @BindView(R.id.CL_Text)
    TextView CLText;
    @BindView(R.id.CL_Edit)
    EditText CLEdit;

    @BindView(R.id.PL_Edit)
    EditText PLEdit;
    @BindView(R.id.ZJ_Edit)
    EditText ZJEdit;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_designatedzc;
    }

    TextView cancel_TextView;
    TextView XiCe_pickPhoto;
    ImageView tupian_Image;
    //图片示例dialog
    Dialog bottomDialog;
    View contentView;
    //手机号码
    String phoneNumber;
    //车牌信息
    String carNum;
    //车辆品牌
    String carBrand;
    String carColor;
    /**
     * Each code is used twice: as the document selector held in REQUEST_CODE, and as the
     * startActivityForResult code that comes back in onActivityResult. The values must stay
     * distinct and match the cases there.
     */
    private static final int REQUEST_DRIVER_LICENSE = 1; //驾驶证正面
    private static final int REQUEST_DRIVER_ID_FRONT = 2;//身份证正面
    private static final int REQUEST_DRIVER_ID_BACK = 3;//身份证反面
    private static final int REQUEST_DRIVER_ID_BACKXS = 4;//行驶证反面
    private static final int REQUEST_DRIVER_ID_POLICY = 5;//保单
    private static final int REQUEST_DRIVER_ID_VEHICLE = 6;//车辆
    /**
     * Static, so it is shared by every instance of the activity. It starts at 0, which matches no
     * case in selectDialog, so no picker is launched until a document frame has been clicked.
     */
    private static int REQUEST_CODE = 0;
    // 阿里云相关
    private static final String bucket = ""; //bucket名称
    /**
     * Read once when the class loads; the system property overrides the built-in default.
     */
    private static final String endpoint = System.getProperty("driverside.oss", "https://oss-cn-beijing.aliyuncs.com"); //oss地址
    /**
     * The OSS callback URL is the API base, taken from its own property or default, with the
     * callback path appended.
     */
    private static final String callbackAddress = System.getProperty("driverside.api", "http://api.backend.example/v1") + "/main/oss-call-back";//回调的url地址

    private UIDisplayer displayer;  //加载显示图片
    private OssService ossService;  //上传核心实现类
    /**
     * panduanxuanze names the open choice list as one of "CLAge", "CLColoer", "PLDisplacement" or
     * "ZJWheelbase". The wheel listener and the dialog title both read it to decide which field
     * they serve.
     */
    String name, id, panduanxuanze;
    /**
     * picturePath holds the file to show or upload: the gallery file's real path, or the absolute
     * path of the camera output. pictureName is the camera file's base name and is set only on the
     * camera path.
     */
    private String picturePath;
    private String pictureName;

    /**
     * displayer is created before initOSS because the OssService receives it, and the callback
     * address is set on the service before any upload. The brand map is loaded for later use. The
     * receiver listens for one action, gets this activity as the target for getMsg, and is
     * unregistered in onDestroy.
     */
    @Override
    protected void setData() {
        displayer = new UIDisplayer(this);
        ossService = initOSS(endpoint, displayer);
        ossService.setCallbackAddress(callbackAddress);
        initDiZhi();
        //注册广播 接收器
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nangch.broadcasereceiver.MYRECEIVER");
        registerReceiver(myReceiver, intentFilter);
        myReceiver.setMessage(this);
    }

    /**
     * Builds the OSS client with credentials from an STSGetter. If the server setting is empty,
     * the no-argument STSGetter is used; otherwise the getter receives the server, whose default
     * applies when the property is unset. The returned OssService wraps the client for the bucket
     * "app-bucket" together with displayer.
     */
    public OssService initOSS(String endpoint, UIDisplayer displayer) {
        STSGetter credentialProvider;

		String stsServer = System.getProperty("driverside.sts", "https://api.backend.example/sts/sts.php");

        if (stsServer.equals("")) {
            credentialProvider = new STSGetter();
        } else {
            credentialProvider = new STSGetter(stsServer);
        }
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时15秒
        conf.setConnectionTimeout(15 * 1000);
        // socket超时15秒
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数5个
        conf.setMaxConcurrentRequest(5);
        // 失败后最大重试次数2次
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(NewDesignatedZC.this, endpoint, credentialProvider, conf);

        return new OssService(oss, "app-bucket", displayer);
    }

    /**
     * Each confirmation raises successPicCount, and once it reaches actualPicCount both waiting
     * dialogs opened by the next-step button are closed. Example: with three uploads started, the
     * third confirmation gives 3 <= 3 and both close; with four started, it keeps waiting. Because
     * the test is <=, any later confirmation also passes it.
     */
    @Override
    public void photoUploadSuccess() {
        successPicCount++;
        if (actualPicCount <= successPicCount) {
            dissmisDialog();
            normalDia.dismiss();
        }

    }

    /**
     * Built once in init and shown by the next-step button only while uploads are still pending.
     */
    AlertDialog normalDia;
    MyReceiver myReceiver;

    /**
     * ButterKnife.bind comes first so the view fields used below, such as ColorEdit, are set. The
     * extras name, id and phone are passed to registration, and phone also forms the object key of
     * every upload.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");//司机姓名
        id = intent.getStringExtra("id");
        phoneNumber = intent.getStringExtra("phone");
        //上传中提示框
        normalDia = new AlertDialog.Builder(this)
                .setTitle("温馨提示").setMessage("图片正在上传请稍后。。。")
                .setCancelable(false).create();
        // Starts with the first entry of CLColoer, so the colour check in ableGoNext passes
        // without the colour picker ever being opened.
        ColorEdit.setText("红色");
        // The single sample-image dialog, reused by every document click; its picture and button
        // listeners are replaced each time it is used.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog, null);
        bottomDialog.setContentView(contentView);
        // Casting to MarginLayoutParams relies on setContentView having already attached the view.
        // Doing this before setContentView would leave getLayoutParams null.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        params.bottomMargin = DensityUtil.dp2px(this, 8f);
        contentView.setLayoutParams(params);
        bottomDialog.setCanceledOnTouchOutside(true);
        // Centered, unlike the photo-source dialog in selectDialog, which sits at the bottom.
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // Views inside the sample dialog. The field XiCe_pickPhoto holds the view with id ok, and
        // its listener is set for each click in onViewClicked.
        XiCe_pickPhoto = (TextView) contentView.findViewById(R.id.ok);
        cancel_TextView = (TextView) contentView.findViewById(R.id.quxiao);
        tupian_Image = (ImageView) contentView.findViewById(R.id.tupian_Image);
    }

    /**
     * One handler for all fifteen ids bound with listeners; it chooses its action by the clicked
     * view's id.
     */
    @OnClick({
            R.id.af_idcard_front, R.id.af_idcard_back, R.id.af_drive_license,
            R.id.CLPP_Text, R.id.actionbar_iv_back, R.id.NextStep_Button,
            R.id.xieyi_Text, R.id.af_xsz_license,
            R.id.BDXX_Layout, R.id.CLXX_Layout, R.id.CL_Text, R.id.PL_Text, R.id.ZJ_Text,
            R.id.Color_Text, R.id.CLXX_Text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Every document case follows the same steps: record the document in REQUEST_CODE,
            // show the sample dialog with that document's picture, and install fresh OK and cancel
            // listeners. setOnClickListener replaces the earlier listener, so only the current
            // document's action stays attached.
            case R.id.BDXX_Layout:  //保单信息
                REQUEST_CODE = REQUEST_DRIVER_ID_POLICY;
                bottomDialog.show();
                tupian_Image.setImageResource(R.drawable.bd_img);
                XiCe_pickPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                        selectDialog();
                    }
                });
                cancel_TextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
                break;
            // No result is awaited from this screen; PPEdit is filled only through getMsg.
            case R.id.CLPP_Text:  //车辆品牌
                startActivity(new Intent(NewDesignatedZC.this, CarBrandList.class));
                break;
            case R.id.CLXX_Layout:    //车辆信息
                REQUEST_CODE = REQUEST_DRIVER_ID_VEHICLE;
                bottomDialog.show();
                tupian_Image.setImageResource(R.drawable.cheliang_img);
                XiCe_pickPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                        selectDialog();
                    }
                });
                cancel_TextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
                break;
            case R.id.CLXX_Text:  //车牌信息
                initCarPlateChooseDialog();
                break;
            // Each picker case sets panduanxuanze before showCustomizeDialog, which reads it to
            // title the dialog and to route the chosen value.
            case R.id.CL_Text: //车龄
                panduanxuanze = "CLAge";
                showCustomizeDialog(CLAge);
                break;
            case R.id.Color_Text:  //车身颜色
                panduanxuanze = "CLColoer";
                showCustomizeDialog(CLColoer);
                break;
            case R.id.PL_Text:  //排量
                panduanxuanze = "PLDisplacement";
                showCustomizeDialog(PLDisplacement);
                break;
            case R.id.ZJ_Text:   //轴距
                panduanxuanze = "ZJWheelbase";
                showCustomizeDialog(ZJWheelbase);
                break;
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.af_idcard_front:  //身份证正面
                REQUEST_CODE = REQUEST_DRIVER_ID_FRONT;
                bottomDialog.show();
                tupian_Image.setImageResource(R.drawable.just_img);
                XiCe_pickPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                        selectDialog();
                    }
                });
                cancel_TextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
                break;
            case R.id.af_idcard_back:  //身份证反面
                REQUEST_CODE = REQUEST_DRIVER_ID_BACK;
                bottomDialog.show();
                tupian_Image.setImageResource(R.drawable.back_img);
                XiCe_pickPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                        selectDialog();
                    }
                });
                cancel_TextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
                break;
            case R.id.af_drive_license:  //驾驶证
                REQUEST_CODE = REQUEST_DRIVER_LICENSE;
                bottomDialog.show();
                tupian_Image.setImageResource(R.drawable.driving_img);
                XiCe_pickPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                        selectDialog();
                    }
                });
                cancel_TextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
                break;
            // Shows driving_img, the same sample used for af_drive_license, but records
            // REQUEST_DRIVER_ID_BACKXS as its own code.
            case R.id.af_xsz_license:  //行驶证
                REQUEST_CODE = REQUEST_DRIVER_ID_BACKXS;
                bottomDialog.show();
                tupian_Image.setImageResource(R.drawable.driving_img);
                XiCe_pickPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                        selectDialog();
                    }
                });
                cancel_TextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
                break;
            // ableGoNext must pass first, and it already requires all six document types and the
            // agreement box. If fewer uploads are confirmed than started (for example, 7 started
            // after one document was picked twice, but 6 confirmed), both waiting dialogs open,
            // photoUploadSuccess closes them, and the button must then be pressed again. Otherwise
            // the plate, brand and colour are read into fields before registering.
            case R.id.NextStep_Button:  //下一步
                if (ableGoNext()) {
                    if (successPicCount >= actualPicCount) {
                        carNum = CPEdit.getText().toString();
                        carBrand = PPEdit.getText().toString();
                        carColor = ColorEdit.getText().toString();
                        if (agreementCheck.isChecked()) {
                            if (ableGoNext()) {
                                registeredDrivingAgent();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "请先阅读并同意《服务员合作协议》", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showDialogNoCancel();
                        normalDia.show();
                    }
                }
                break;
            case R.id.xieyi_Text:   //服务员协议
                startActivity(new Intent(NewDesignatedZC.this, HelpXEActivity.class));
                break;
        }
    }

    /**
     * xjxc records the photo source, "1" for gallery and "2" for camera. It is set when the user
     * picks a source in selectDialog and read by onActivityResult, and it starts as gallery.
     */
    String xjxc = "1";
    /**
     * actualPicCount counts uploads started and successPicCount counts uploads confirmed. Picking
     * the same document again raises actualPicCount again, so the check of all six documents uses
     * uploadedTypes, the folder prefixes of the documents uploaded.
     */
    int successPicCount = 0, actualPicCount = 0;
    Set<String> uploadedTypes = new HashSet<>();

    /**
     * Builds a new photo-source dialog on every call. The local bottomDialog hides the field of
     * the same name, so dismiss in these listeners closes only this dialog. Both launch listeners
     * depend on REQUEST_CODE, which the document click set just before.
     */
    void selectDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        params.bottomMargin = DensityUtil.dp2px(this, 8f);
        contentView.setLayoutParams(params);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        TextView tp = (TextView) contentView.findViewById(R.id.XiCe_pickPhoto);
        TextView xj = (TextView) contentView.findViewById(R.id.XiJi_takePhoto);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel_TextView);

        // Every gallery case starts the same ACTION_PICK on external images and differs only in
        // its request code, which equals REQUEST_CODE. xjxc is set first so the result is read as
        // a gallery pick.
        tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xjxc = "1";
                Intent picIntent = null;
                switch (REQUEST_CODE) {
                    case REQUEST_DRIVER_LICENSE:  //驾驶证
                        picIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(picIntent, REQUEST_DRIVER_LICENSE);
                        break;
                    case REQUEST_DRIVER_ID_FRONT:  //身份正面
                        picIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(picIntent, REQUEST_DRIVER_ID_FRONT);
                        break;
                    case REQUEST_DRIVER_ID_BACK:  //身份反面
                        picIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(picIntent, REQUEST_DRIVER_ID_BACK);
                        break;
                    case REQUEST_DRIVER_ID_BACKXS:  //行驶证
                        picIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(picIntent, REQUEST_DRIVER_ID_BACKXS);
                        break;
                    case REQUEST_DRIVER_ID_POLICY:  //保单
                        picIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(picIntent, REQUEST_DRIVER_ID_POLICY);
                        break;
                    case REQUEST_DRIVER_ID_VEHICLE:  //车辆
                        picIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(picIntent, REQUEST_DRIVER_ID_VEHICLE);
                        break;
                }
                bottomDialog.dismiss();
            }
        });
        xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera writes to a fixed file named after the document in the app's own
                // pictures folder, through a FileProvider URI. picturePath keeps the absolute path
                // and pictureName keeps the base name, which processBitmap and switchLiscenseType
                // use later.
                xjxc = "2";
                // The camera is started only if some activity resolves ACTION_IMAGE_CAPTURE. If
                // none does, nothing launches, xjxc stays "2" and the dialog still closes.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                switch (REQUEST_CODE) {
                    case REQUEST_DRIVER_LICENSE:
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            picturePath = "REQUEST_DRIVER_LICENSE.png";
                            pictureName = "REQUEST_DRIVER_LICENSE";
                            File picfile = new File(App.getInstance().mPicturesDir, picturePath);
                            // picturePath first holds only the file name and is then replaced by
                            // that name's absolute path under mPicturesDir; for example,
                            // REQUEST_DRIVER_LICENSE.png inside that folder.
                            picturePath = picfile.getAbsolutePath();
                            // The FileProvider7 URI is given to the camera as EXTRA_OUTPUT, so the
                            // camera writes into this file rather than returning the image in the
                            // result intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(NewDesignatedZC.this, picfile));
                            startActivityForResult(intent, REQUEST_DRIVER_LICENSE);
                        }
                        break;
                    case REQUEST_DRIVER_ID_FRONT:
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            picturePath = "REQUEST_DRIVER_ID_FRONT.png";
                            pictureName = "REQUEST_DRIVER_ID_FRONT";
                            File picfile = new File(App.getInstance().mPicturesDir, picturePath);
                            picturePath = picfile.getAbsolutePath();
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(NewDesignatedZC.this, picfile));
                            startActivityForResult(intent, REQUEST_DRIVER_ID_FRONT);
                        }
                        break;
                    case REQUEST_DRIVER_ID_BACK:
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            picturePath = "REQUEST_DRIVER_ID_BACK.png";
                            pictureName = "REQUEST_DRIVER_ID_BACK";
                            File picfile = new File(App.getInstance().mPicturesDir, picturePath);
                            picturePath = picfile.getAbsolutePath();
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(NewDesignatedZC.this, picfile));
                            startActivityForResult(intent, REQUEST_DRIVER_ID_BACK);
                        }
                        break;
                    case REQUEST_DRIVER_ID_BACKXS:
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            picturePath = "REQUEST_DRIVER_ID_BACKXS.png";
                            pictureName = "REQUEST_DRIVER_ID_BACKXS";
                            File picfile = new File(App.getInstance().mPicturesDir, picturePath);
                            picturePath = picfile.getAbsolutePath();
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(NewDesignatedZC.this, picfile));
                            startActivityForResult(intent, REQUEST_DRIVER_ID_BACKXS);
                        }
                        break;
                    case REQUEST_DRIVER_ID_POLICY:
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            picturePath = "REQUEST_DRIVER_ID_POLICY.png";
                            pictureName = "REQUEST_DRIVER_ID_POLICY";
                            File picfile = new File(App.getInstance().mPicturesDir, picturePath);
                            picturePath = picfile.getAbsolutePath();
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(NewDesignatedZC.this, picfile));
                            startActivityForResult(intent, REQUEST_DRIVER_ID_POLICY);
                        }
                        break;
                    case REQUEST_DRIVER_ID_VEHICLE:
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            picturePath = "REQUEST_DRIVER_ID_VEHICLE.png";
                            pictureName = "REQUEST_DRIVER_ID_VEHICLE";
                            File picfile = new File(App.getInstance().mPicturesDir, picturePath);
                            picturePath = picfile.getAbsolutePath();
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(NewDesignatedZC.this, picfile));
                            startActivityForResult(intent, REQUEST_DRIVER_ID_VEHICLE);
                        }
                        break;
                }
                bottomDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

    }

    /**
     * The branch is chosen by xjxc, not by requestCode, so the flag set in selectDialog has to
     * match the launch the result came from. A cancelled result does nothing in either branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (xjxc.equals("1")) {  //相册
            // Gallery results need the returned intent for the picked URI.
            // CommonUtils.getRealFilePath turns that URI into a path, which Glide previews and
            // doUploadOSS uploads unchanged under the document's folder prefix.
            if (data != null && resultCode == Activity.RESULT_OK) {
                picturePath = CommonUtils.getRealFilePath(this, data.getData());
                // The request-code to folder-prefix pairs here must match those in
                // switchLiscenseType, since both feed the same six-prefix check in ableGoNext.
                switch (requestCode) {
                    case REQUEST_DRIVER_LICENSE:
                        Glide.with(this).load(picturePath).into(ivDriveLicense);
                        doUploadOSS("driverLicense/");
                        break;
                    case REQUEST_DRIVER_ID_FRONT:
                        Glide.with(this).load(picturePath).into(ivIdcardFront);
                        doUploadOSS("cardUp/");
                        break;
                    case REQUEST_DRIVER_ID_BACK:
                        Glide.with(this).load(picturePath).into(ivIdcardBack);
                        doUploadOSS("cardDown/");
                        break;
                    case REQUEST_DRIVER_ID_BACKXS:
                        Glide.with(this).load(picturePath).into(ivXszLicense);
                        doUploadOSS("drivingLicense/");
                        break;
                    case REQUEST_DRIVER_ID_POLICY:
                        Glide.with(this).load(picturePath).into(ivPolicyBack);
                        doUploadOSS("drivingGuarantee/");
                        break;
                    case REQUEST_DRIVER_ID_VEHICLE:
                        Glide.with(this).load(picturePath).into(ivVehicleBack);
                        doUploadOSS("drivingVehicle/");
                        break;
                }
            }
        } else if (xjxc.equals("2") && resultCode == Activity.RESULT_OK) {   //相机
            // No data check here: with EXTRA_OUTPUT, the image is already in the file at
            // picturePath. processBitmap both previews it and, through switchLiscenseType, uploads
            // it.
            switch (requestCode) {
                case REQUEST_DRIVER_LICENSE:
                    //驾驶证正面
                    processBitmap(ivDriveLicense);
                    break;
                case REQUEST_DRIVER_ID_FRONT:
                    //身份证正面
                    processBitmap(ivIdcardFront);
                    break;
                case REQUEST_DRIVER_ID_BACK:
                    //身份证反面
                    processBitmap(ivIdcardBack);
                    break;
                case REQUEST_DRIVER_ID_BACKXS:
                    //行驶证反面
                    processBitmap(ivXszLicense);
                    break;
                case REQUEST_DRIVER_ID_POLICY:  //保单
                    processBitmap(ivPolicyBack);
                    break;
                case REQUEST_DRIVER_ID_VEHICLE:  //车辆
                    processBitmap(ivVehicleBack);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the OSS references and the receiver registered in setData, and removes the
        // document photos taken here.
        unregisterReceiver(myReceiver);
        displayer = null;
        ossService = null;
        // For each of the six base names, deletes the camera file and its processed copy.
        // File.delete on a file that was never created returns false and changes nothing.
        for (String name : new String[]{"REQUEST_DRIVER_LICENSE", "REQUEST_DRIVER_ID_FRONT", "REQUEST_DRIVER_ID_BACK",
                "REQUEST_DRIVER_ID_BACKXS", "REQUEST_DRIVER_ID_POLICY", "REQUEST_DRIVER_ID_VEHICLE"}) {
            new File(App.getInstance().mPicturesDir, name + ".png").delete();
            new File(getProcessedPicFile(name)).delete();
        }
    }

    /**
     * The rotation is read once, on the calling thread. picturePath and pictureName are read again
     * inside the background step, and the two branches differ only in the rotation.
     */
    void processBitmap(ImageView roundIv) {
        int degree = FileUtil.getBitmapDegree(picturePath);
        if (degree == 0) {
            // The Observable emits picturePath once. Because of subscribeOn, map runs on a new
            // thread: it decodes through BitmapUtil.getSmallBitmap with 480 and 800, saves the
            // result as the processed file, and decodes that file back for the preview.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                    e.onNext(picturePath);
                }
            }).map(new Function<String, Bitmap>() {
                @Override
                public Bitmap apply(@NonNull String s) throws Exception {
                    Bitmap decodeBitmap = BitmapUtil.getSmallBitmap(picturePath, 480, 800);
                    CommonUtils.saveBitmapToSD(getProcessedPicFile(pictureName), decodeBitmap);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 240, 480);
                    options.inJustDecodeBounds = false;
                    return BitmapFactory.decodeFile(getProcessedPicFile(pictureName), options);
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Bitmap>() {
                        // Runs on the main thread because of observeOn, and before the subscribe
                        // consumer below. The upload therefore starts before roundIv shows the
                        // bitmap.
                        @Override
                        public void accept(@NonNull Bitmap bitmap) throws Exception {
                            switchLiscenseType();
                        }
                    })
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(@NonNull Bitmap bitmap) throws Exception {
                            roundIv.setImageBitmap(bitmap);
                        }
                    }, new Consumer<Throwable>() {
                        // An error while decoding or saving ends the chain here with a printed
                        // stack trace, so neither the upload nor the preview happens.
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });

        } else {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                    e.onNext(picturePath);
                }
            }).map(new Function<String, Bitmap>() {
                @Override
                public Bitmap apply(@NonNull String s) throws Exception {
                    Bitmap decodeBitmap = BitmapUtil.getSmallBitmap(picturePath, 480, 800);
                    // The angle passed is 360 plus degree, which is the same turn as degree; for
                    // example, 90 becomes 450.
                    decodeBitmap = BitmapUtil.rotateBitmapByDegree(decodeBitmap, 360 + degree);
                    CommonUtils.saveBitmapToSD(getProcessedPicFile(pictureName), decodeBitmap);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 240, 480);
                    options.inJustDecodeBounds = false;
                    return BitmapFactory.decodeFile(getProcessedPicFile(pictureName), options);
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Bitmap>() {
                        @Override
                        public void accept(@NonNull Bitmap bitmap) throws Exception {
                            switchLiscenseType();
                        }
                    })
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(@NonNull Bitmap bitmap) throws Exception {
                            roundIv.setImageBitmap(bitmap);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }



    /**
     * Counts a started upload and records the folder prefix before handing the key, the local file
     * and the phone number to asyncPutImage. The key is the prefix, the current day as yyyy-MM-dd,
     * a slash, the phone number and .png, so two uploads of one document on the same day share a
     * key.
     */
    void doUploadOSS(String fileType) {
        actualPicCount++;
        uploadedTypes.add(fileType);
        String uploadFilePath = fileType + new SimpleDateFormat("yyyy-MM-dd").
                format(new Date(System.currentTimeMillis())) + "/" + phoneNumber
                + ".png";
        ossService.asyncPutImage(uploadFilePath, picturePath,phoneNumber);
    }

    /**
     * Same as doUploadOSS but uploads the processed copy from getProcessedPicFile(pictureName). It
     * serves only the camera path, where pictureName is set.
     */
    void doUploadOSS_v2(String fileType) {
        actualPicCount++;
        uploadedTypes.add(fileType);
        String uploadFilePath = fileType + new SimpleDateFormat("yyyy-MM-dd").
                format(new Date(System.currentTimeMillis())) + "/" + phoneNumber
                + ".png";
        ossService.asyncPutImage(uploadFilePath, getProcessedPicFile(pictureName),phoneNumber);
    }


    /**
     * 点击下一步
     */
    boolean ableGoNext() {
        // Checks run in a fixed order, and the first failure shows its toast and returns false, so
        // the user sees one problem at a time. Six distinct prefixes are required, so picking one
        // document again cannot make up for another that is missing.
        if (uploadedTypes.size() < 6) {
            JUtils.Toast("请上传全部图片");
            return false;
        }
        // The plate must be exactly 7 characters after trimming, so a 6- or 8-character entry
        // fails.
        if (CPEdit.getText().toString().trim().length() != 7) {
            JUtils.Toast("正确车牌号");
            return false;
        }
        // Brand, colour, age, displacement and wheelbase only need to be non-empty; their values
        // come from getMsg and the pickers.
        if (TextUtils.isEmpty(PPEdit.getText().toString())) {
            JUtils.Toast("请选择车辆品牌");
            return false;
        }
        if (TextUtils.isEmpty(ColorEdit.getText().toString())) {
            JUtils.Toast("请选择车辆颜色");
            return false;
        }
        if (TextUtils.isEmpty(CLEdit.getText().toString())) {
            JUtils.Toast("请选择车辆车龄");
            return false;
        }
        if (TextUtils.isEmpty(PLEdit.getText().toString())) {
            JUtils.Toast("请选择车辆排量");
            return false;
        }
        if (TextUtils.isEmpty(ZJEdit.getText().toString())) {
            JUtils.Toast("请选择车辆轴距");
            return false;
        }
        if (!agreementCheck.isChecked()) {
            Toast.makeText(getApplicationContext(), "请先阅读并同意《服务员合作协议》", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 注册代驾服务员
     */
    void registeredDrivingAgent() {
        // Sends name, id, the literal "2", phone, plate, brand, colour, age, displacement and
        // wheelbase, in that order. The last three are read from their fields at call time rather
        // than stored. The subscriber shows the blocking dialog on start and closes it on
        // completion or error.
        UserNetWorks.getRegisteredDrivingAgentZC(name, id, "2", phoneNumber, carNum, carBrand, carColor,
                CLEdit.getText().toString(), PLEdit.getText().toString(), ZJEdit.getText().toString(),
                new Subscriber<SmsResponce>() {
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
                        // On SUCCESS it opens LoginActivity, finishes this screen and posts a
                        // CLOSE_ACTIVITY command naming RegisterActivity by its simple name on the
                        // default EventBus. On FAIL it shows the server's message, and any other
                        // code does nothing.
                        if (smsResponce.getReturn_code().equals("SUCCESS")) {
                            Intent intent = new Intent(NewDesignatedZC.this, LoginActivity.class);
                            startActivity(intent);
                            JUtils.Toast("已提交注册,请等待审核!");
                            finish();
                            AppCommond appCommond = new AppCommond.Builder()
                                    .setOpration(AppCommond.CLOSE_ACTIVITY)
                                    .setRequestcloseAcname(RegisterActivity.class.getSimpleName()).build();
                            EventBus.getDefault().post(appCommond);
                        } else if (smsResponce.getReturn_code().equals("FAIL")) {
                            JUtils.Toast(smsResponce.getReturn_msg());
                        }
                    }
                });
    }

    /**
     * data is the car-brand map loaded by initDiZhi. keyset receives its keys in the HashMap's
     * iteration order, which is not sorted.
     */
    HashMap<String, ArrayList<String>> data;
    List<String> keyset = new ArrayList<>();
    PickerScrollView pickerscrlllview;


    /**
     * Called from setData. If the asset load throws, the error is printed, data keeps its previous
     * value and keyset is left unchanged.
     */
    void initDiZhi() {
        try {
            data = AssetsUitls.getInstance(this).getCarBrandMap();
            Iterator<String> iterator = data.keySet().iterator();
            while (iterator.hasNext()) {
                keyset.add(iterator.next());
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows two wheels, one of provinces read from assets and one of CommonUtils.WORDS, each
     * starting on its second item; the province wheel's listener does nothing. On OK, the two
     * selections are joined with nothing between them into CPEdit and shown with spaces and a
     * colon in CLXXText. If the province list fails to load, the error is printed and that wheel
     * has no items.
     */
    void initCarPlateChooseDialog() {
        View linearLayout = LayoutInflater.from(this).inflate(R.layout.car_plate_choose_dialog, null);
        final WheelView wv_provence_brief = (WheelView) linearLayout.findViewById(R.id.wv_provence_brief);
        final WheelView wv_word = (WheelView) linearLayout.findViewById(R.id.wv_model);
        wv_provence_brief.setOffset(3);
        try {
            wv_provence_brief.setItems(AssetsUitls.getInstance(this).getProvences());
        } catch (IOException e) {
            e.printStackTrace();
        }
        wv_provence_brief.setSeletion(1);
        wv_provence_brief.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }
        });
        wv_word.setOffset(3);

        wv_word.setItems(Arrays.asList(CommonUtils.WORDS));
        wv_word.setSeletion(1);

        new AlertDialog.Builder(this).setTitle("请选择：").setView(linearLayout)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CPEdit.setText(wv_provence_brief.getSeletedItem() + wv_word.getSeletedItem());
                        CLXXText.setText("    " + wv_provence_brief.getSeletedItem() + " " + wv_word.getSeletedItem() + ":    ");
                    }
                }).show();
    }

    /**
     * Called by MyReceiver with the broadcast text, which replaces the content of PPEdit, the
     * brand field checked by ableGoNext.
     */
    @Override
    public void getMsg(String message) {
        PPEdit.setText(message);
    }


    //选择颜色、车龄、排量、轴距
    public void showCustomizeDialog(String[] CjFs) {
        // Builds a new wheel dialog from the given array on each call, starting at its first item.
        // panduanxuanze must already be set, because both the listener and the title read it; an
        // unknown value leaves every field unchanged and the dialog untitled. Chosen values are
        // written by the wheel listener, so the confirm button needs no listener and only closes
        // the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.wheel_view_xin, null);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.picker_rel);
        wheelView.setOffset(2);
        List<String> items = Arrays.asList(CjFs);
        wheelView.setItems(items);
        wheelView.setSeletion(0);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (panduanxuanze.equals("CLColoer")) {
                    ColorEdit.setText(item);
                } else if (panduanxuanze.equals("CLAge")) {
                    CLEdit.setText(item);
                } else if (panduanxuanze.equals("PLDisplacement")) {
                    PLEdit.setText(item);
                } else if (panduanxuanze.equals("ZJWheelbase")) {
                    ZJEdit.setText(item);
                }
            }
        });

        // Called only after setOnWheelViewListener, so any callback it makes reaches the listener
        // set above.
        wheelView.onSeletedCallBack();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (panduanxuanze.equals("CLColoer")) {
            builder.setTitle("选择车辆颜色");
        } else if (panduanxuanze.equals("CLAge")) {
            builder.setTitle("选择车辆车龄");
        } else if (panduanxuanze.equals("PLDisplacement")) {
            builder.setTitle("选择车辆排量");
        } else if (panduanxuanze.equals("ZJWheelbase")) {
            builder.setTitle("选择车辆轴距");
        }
        builder.setView(view);
        builder.setPositiveButton("确认", null);
        builder.show();
    }

    /**
     * Example: "REQUEST_DRIVER_LICENSE" gives the absolute path of
     * REQUEST_DRIVER_LICENSE_PROCESSED.png under mPicturesDir. processBitmap writes that file,
     * doUploadOSS_v2 uploads it and onDestroy deletes it.
     */
    String getProcessedPicFile(String baseName) {
        String picName = baseName + "_PROCESSED.png";
        File picfile = new File(App.getInstance().mPicturesDir, picName);
        return picfile.getAbsolutePath();
    }

    /**
     * Maps the camera file's base name to the folder prefix that the gallery branch of
     * onActivityResult uses for the same document, then uploads the processed copy. A name outside
     * the six cases uploads nothing.
     */
    void switchLiscenseType() {
        switch (pictureName) {
            case "REQUEST_DRIVER_LICENSE":   //驾驶证
                doUploadOSS_v2("driverLicense/");
                break;
            case "REQUEST_DRIVER_ID_BACKXS":     //行驶证
                doUploadOSS_v2("drivingLicense/");
                break;
            case "REQUEST_DRIVER_ID_FRONT":  //身份证正面
                doUploadOSS_v2("cardUp/");
                break;
            case "REQUEST_DRIVER_ID_BACK":  //身份证反面
                doUploadOSS_v2("cardDown/");
                break;
            case "REQUEST_DRIVER_ID_VEHICLE":  //车辆信息
                doUploadOSS_v2("drivingVehicle/");
                break;
            case "REQUEST_DRIVER_ID_POLICY":  //保单信息
                doUploadOSS_v2("drivingGuarantee/");
                break;
        }
    }


}
