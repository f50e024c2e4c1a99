/*
 * Runs the driver login screen: it restores remembered credentials into the form, saves or clears
 * them on sign-in, and sends the phone number and password to the server. On success, and only if
 * the agreement box is ticked, it stores the returned token and driver details in shared
 * preferences, sets the push alias, opens HomeActivity, starts tracking and closes itself. The
 * other clickable views only open the register, password and help screens. A launch extra can make
 * it first show a notice that the account was signed in elsewhere.
 */
package com.bradetix.and.driverside.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.UserBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.view.base.BaseActivity;

import rx.Subscriber;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.Cell_phone_number)
    EditText Cell_Phone_Number;
    @BindView(R.id.Login_Password)
    EditText Login_Password;
    @BindView(R.id.Service_agreement)
    CheckBox Service_Agreement;
    @BindView(R.id.Remember_password)
    CheckBox Remember_Password;
    @BindView(R.id.Sign_in)
    Button Sign_In;
    @BindView(R.id.Login_Register)
    TextView Login_Register;
    @BindView(R.id.Forgot_Password)
    TextView Forgot_Password;
    @BindView(R.id.xieye_Text)
    TextView xieyeText;

    //轨迹
    private App trackApp = null;
    /**
     * Preference file for the remember-password data written by SaveUserDate and read back by
     * LoadUserDate.
     */
    private static final String PREFS_NAME = "MyUserInfo";

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding has to come first because every later step in init reads or writes the bound
        // views.
        ButterKnife.bind(this);
        /**
         * 服务员合作协议选择框
         */
        Service_Agreement.setChecked(true);

        // Runs after the agreement box is ticked, so a restored form always starts with the
        // agreement accepted.
        LoadUserDate();
        //轨迹
        trackApp= (App)getApplicationContext();

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and the null check keeps equals
        // from being called on null; only the value "1" shows the notice.
        if (intent.getStringExtra("zhanghao") != null && intent.getStringExtra("zhanghao").equals("1")) {
            showCustomize();
        }
    }

    /**
     * Both buttons only dismiss the dialog; it shows a message and has no other effect.
     */
    public void showCustomize() {
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_dianhua, null);
        TextView editText = (TextView) dialogView.findViewById(R.id.edit_text);
        editText.setText("您的账号在其他地方登录");
        customizeDialog.setTitle("温馨提示");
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
                        dialog.dismiss();

                    }
                });
        customizeDialog.show();
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        /**
         * 点击空白的地方，软键盘会自动隐藏
         */
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Only touches that no child view consumes reach this method, so taps on blank space hide
        // the keyboard while taps on fields do not. The focus and window-token checks are needed
        // because hideSoftInputFromWindow needs the token of a focused window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {  //把操作放在用户点击的时候
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
            }

        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.Sign_in, R.id.Login_Register, R.id.Forgot_Password, R.id.xieye_Text})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.Sign_in:
                // The progress dialog opens before the request starts. The credentials are saved
                // or cleared before the result is known, so a failed login still updates the
                // remembered values.
                showDialog();
                SaveUserDate();
                login();
                break;
            case R.id.Login_Register:
                intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.Forgot_Password:
                intent = new Intent(LoginActivity.this, UpPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.xieye_Text:
                intent = new Intent(LoginActivity.this, HelpXEActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 保存用户选项
     */
    private void SaveUserDate() {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // When the box is unchecked, name and password are overwritten with empty strings, so
        // nothing is left to restore on the next launch.
        if (Remember_Password.isChecked()) {
            //记住密码选框被选中的时候，保存账号和密码
            editor.putBoolean("isSave", true);
            editor.putString("name", Cell_Phone_Number.getText().toString());
            editor.putString("password", Login_Password.getText().toString());

        } else {
            editor.putBoolean("isSave", false);
            editor.putString("name", "");
            editor.putString("password", "");
        }
        // commit writes synchronously, so the preferences are already updated when login() runs.
        editor.commit();//提交更改
    }

    /**
     * 读取用户选项
     */
    private void LoadUserDate() {
        //读取本地保存的用户选项
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Without the isSave flag the form is left untouched, even if old values are still stored.
        boolean flag = settings.getBoolean("isSave", false);
        if (flag) {
            String name = settings.getString("name", "");
            String password = settings.getString("password", "");
            // With isSave true but name and password both stored as empty, the method returns
            // without filling anything. If only one of them is empty, both are still written into
            // the form and the box is ticked.
            if ("".equals(name) && "".equals(password)) {
                return;
            } else {
                Cell_Phone_Number.setText(name);
                Login_Password.setText(password);
                Remember_Password.setChecked(true);
            }
        }
    }

    /**
     * The request is asynchronous: the dialog opened in onViewClicked is closed from the terminal
     * callback, either onCompleted or onError.
     */
    void login() {
        UserNetWorks.getLogin(Cell_Phone_Number
                .getText().toString(), Login_Password.getText().toString(), new Subscriber<UserBean>() {

            @Override
            public void onCompleted() {
                // Also runs after a FAIL reply or an unticked agreement, which is the only place
                // the dialog is closed on those paths.
                dissmisDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                JUtils.Toast("请检查网络");
                dissmisDialog();
            }

            @Override
            public void onNext(UserBean userBean) {
                // Only "SUCCESS" and "FAIL" are handled; any other return code shows nothing and
                // leaves the rest to onCompleted.
                if (userBean.getReturn_code().equals("SUCCESS")) {
                    Log.e(TAG, userBean.toString());
                    // The agreement is checked only after the server has accepted the login, so
                    // with the box unticked no token is stored and the screen stays open.
                    if (Service_Agreement.isChecked()) {
                        UserBean.ReturnBodyBean bean = userBean.getReturn_body();
                        SharedPreferences pref = JUtils.getSharedPreference();
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("Access_token", bean.getAccess_token());
                        // The deposit value is stored as its string form under "panduan", for
                        // example a deposit of 0 becomes "0".
                        editor.putString("panduan", bean.getDepositMoney() + "");
                        editor.commit();
                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        intent.putExtra("userId", bean.getUserId());
                        intent.putExtra("access_token", bean.getAccess_token());
                        // 获取SharedPreferences对象
                        SharedPreferences settings = JUtils.getSharedPreference();//存用户数据
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putString("Access_token", bean.getAccess_token());
                        // Concatenating with an empty string turns each value into text, so userId
                        // 42 is stored as "42" and a null value as "null".
                        editor1.putString("userId", bean.getUserId() + "");
                        editor1.putString("DriverId", bean.getDriverId() + "");
                        editor1.putString("headImg", bean.getHeadImg() + "");
                        editor1.putString("driverType", bean.getDriverType() + "");
                        editor1.putString("driverName", bean.getName());
                        editor1.putString("driverNickName", bean.getNickName());
                        editor1.putBoolean("User_Login", true);
                        // The push alias set next is the token's first 10 characters, so the token
                        // must have at least 10 characters or substring throws.
                        editor1.commit();
                        //极光推送设置别名
                        JPushInterface.setAliasAndTags(LoginActivity.this, bean.getAccess_token().substring(0, 10), null, null);
                        startActivity(intent);

                        //轨迹yingyan
                        trackApp.prepareYingYan();
                        // The dialog is closed before finish() so it does not outlive the
                        // activity; onCompleted may still call dissmisDialog afterwards.
                        dissmisDialog();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "请先阅读并同意《服务员合作协议》", Toast.LENGTH_SHORT).show();
                    }
                } else if (userBean.getReturn_code().equals("FAIL")) {
                    // The server's own message is shown as it is; the form keeps its contents so
                    // the user can retry.
                    Toast.makeText(getApplicationContext(),
                            userBean.getReturn_msg(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

}
