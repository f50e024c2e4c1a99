/*
 * Password-change screen with the same flow as the screen above. A valid phone number opens
 * TranslateActivity, matching password entries go to UPMM, and an AppCommond event on the default
 * EventBus starts a countdown on the verification text. It sets no title, and it shows the server
 * message before closing on success. It also hides the soft keyboard when a touch reaches the
 * activity without being consumed by a view.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.AppCommond;
import com.bradetix.and.driverside.util.CommonUtils;
import com.bradetix.and.driverside.util.DownTimer;
import com.bradetix.and.driverside.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import rx.Subscriber;

public class UpPasswordActivity extends BaseActivity {
    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.et_phoneNum)
    EditText etPhoneNum;
    @BindView(R.id.et_verifyCode)
    EditText etVerifyCode;
    @BindView(R.id.Verification_TextView)
    TextView VerificationTextView;
    @BindView(R.id.XN_phoneNum)
    EditText XNPhoneNum;
    @BindView(R.id.XM_phoneNum)
    EditText XMPhoneNum;
    @BindView(R.id.NextStep_Button)
    Button NextStepButton;

    @Override
    protected int getLayout() {
        return R.layout.activity_uppassword;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // ButterKnife must fill the view fields before anything reads them.
        ButterKnife.bind(this);
        // Guarding with isRegistered avoids the exception EventBus throws on a second register
        // call for the same object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void setData() {

    }


    @OnClick({R.id.actionbar_iv_back, R.id.Verification_TextView, R.id.NextStep_Button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.Verification_TextView:
                // Only the trimmed text is checked. An invalid number shows a toast and returns
                // without opening TranslateActivity.
                if (!CommonUtils.isMobileNumber(etPhoneNum.getText().toString().trim())) {
                    JUtils.Toast("手机号码格式不合法");
                    return;
                }
                // TranslateActivity receives the untrimmed number, a "leibie" value of "1", and
                // this class's name under "activity".
                Intent intent = new Intent(UpPasswordActivity.this, TranslateActivity.class);
                intent.putExtra("etphoneNum", etPhoneNum.getText().toString());
                intent.putExtra("leibie", "1");
                intent.putExtra("activity", "UpPasswordActivity");
                startActivity(intent);
                break;
            case R.id.NextStep_Button:
                // Exact string comparison, so trailing spaces count and two empty fields pass.
                if (XNPhoneNum.getText().toString().equals(XMPhoneNum.getText().toString())) {
                    UPMM();
                }else {
                    JUtils.Toast("两次密码不同");
                }
                break;
        }
    }


    void UPMM() {
        // Argument order is code, phone, then the second password entry.
        UserNetWorks.getUPUPMM(etVerifyCode.getText().toString(), etPhoneNum.getText().toString(), XMPhoneNum.getText().toString(), new Subscriber<SmsResponce>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SmsResponce responce) {
                // Toast first, then finish. A FAIL code only shows the message, and any other code
                // does nothing.
                if (responce.getReturn_code().equals("SUCCESS")) {
                    JUtils.Toast(responce.getReturn_msg());
                    finish();
                }else if (responce.getReturn_code().equals("FAIL")){
                    JUtils.Toast(responce.getReturn_msg());
                }
            }
        });
    }

    /**
     * Last countdown created by onEvent, or null if no event has arrived.
     */
    DownTimer timer;
    /**
     * Public and static, so it sets both tick length and total (Interval * 60) for every countdown
     * this class starts.
     */
    public static int Interval = 1000;

    /**
     * 收到其他页面的命令后开始验证码倒计时
     *
     * @param commond APP命令
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppCommond commond) {
//        早返回，避免不处理的命令嵌套
        if (!AppCommond.check(commond)) return;

        // For every entry not naming this class, the verification text is disabled and a new
        // 60000-total, 1000-step countdown replaces timer.
        List<String> acNameList = commond.getAcNameList();
        for (String s : acNameList) {
            if (s.equals(this.getClass().getSimpleName())) {

            } else {
                VerificationTextView.setEnabled(false);
                timer = new DownTimer();
                timer.setTotalTime(Interval * 60);
                timer.setIntervalTime(Interval);
                timer.setTimerLiener(new DownTimer.TimeListener() {
                    @Override
                    public void onFinish() {
                        // On finish the view becomes clickable again with its original label.
                        VerificationTextView.setEnabled(true);
                        VerificationTextView.setText("获取验证码");
                    }

                    @Override
                    public void onInterval(long remainingMs) {
                        // Integer division drops the sub-second part, so 59500 displays as 59.
                        VerificationTextView.setText(remainingMs / 1000 + "秒后再试");
                    }
                });
                timer.start();
            }
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent gets only touches no view consumed, so taps on the input fields
        // themselves do not hide the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //点击空白处时收起当前焦点所在输入框的软键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // With no focused view, or one without a window token, there is nothing to hide from,
            // so the call is skipped.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard up if it was explicitly forced open.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Hiding the keyboard does not consume the touch; the default handling still supplies the
        // return value.
        return super.onTouchEvent(event);
    }
}
