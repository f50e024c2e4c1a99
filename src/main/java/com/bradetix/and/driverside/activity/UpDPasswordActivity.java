/*
 * Screen for changing the password with a verification code. The user enters a phone number and
 * taps the verification text, which opens TranslateActivity with that number. They then type the
 * code and the new password twice and tap next step. onViewClicked checks input locally before
 * UPMM sends code, phone and password through UserNetWorks. init registers the activity on the
 * default EventBus. An AppCommond event then disables the verification text and runs a countdown
 * kept in the timer field, which onDestroy cancels.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class UpDPasswordActivity extends BaseActivity {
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
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_uppassword;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come before the setText below, because the view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        actionbarTvTitle.setText("修改密码");
        // The check keeps init from registering the same instance twice, which EventBus rejects
        // with an exception.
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
                // Validation uses the trimmed number, while the extra below carries the field text
                // as typed. An invalid number returns before TranslateActivity is started.
                if (!CommonUtils.isMobileNumber(etPhoneNum.getText().toString().trim())) {
                    JUtils.Toast("手机号码格式不合法");
                    return;
                }
                Intent intent = new Intent(UpDPasswordActivity.this, TranslateActivity.class);
                intent.putExtra("etphoneNum", etPhoneNum.getText().toString());
                intent.putExtra("leibie", "1");
                intent.putExtra("activity", "UpDPasswordActivity");
                startActivity(intent);
                break;
            case R.id.NextStep_Button:
                // Compares the two new-password entries exactly, whitespace included. Two empty
                // entries also match and go on to UPMM.
                if (XNPhoneNum.getText().toString().equals(XMPhoneNum.getText().toString())) {
                    UPMM();
                } else {
                    JUtils.Toast("两次密码不同");
                }
                break;
        }
    }

    /**
     * Holds the countdown started in onEvent. It is null before any event arrives and after
     * onDestroy.
     */
    DownTimer timer;
    /**
     * Tick length handed to DownTimer. The total is Interval * 60, so with 1000 the countdown runs
     * 60000 in steps of 1000.
     */
    public static int Interval = 1000;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any countdown still running from onEvent. The null check covers a screen that
        // never received an event.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    void UPMM() {
        // Sends the code, the phone number and the second password entry, which already equals the
        // first at this point. onCompleted and onError are empty, so a failed request shows no
        // message.
        UserNetWorks.getUPUPMM(etVerifyCode.getText().toString(), etPhoneNum.getText().toString(), XMPhoneNum.getText().toString(), new Subscriber<SmsResponce>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SmsResponce responce) {
                // Here finish runs before the toast is shown. Any return code other than SUCCESS
                // or FAIL leaves the screen open with no message.
                if (responce.getReturn_code().equals("SUCCESS")) {
                    finish();
                    JUtils.Toast(responce.getReturn_msg());
                }else if (responce.getReturn_code().equals("FAIL")){
                    JUtils.Toast(responce.getReturn_msg());
                }
            }
        });
    }

    /**
     * 收到其他页面的命令后开始验证码倒计时
     *
     * @param commond APP命令
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppCommond commond) {
//        早返回，避免不处理的命令嵌套
        if (!AppCommond.check(commond)) return;

        // Entries equal to this class's simple name are skipped. Each other entry disables the
        // verification text and stores a fresh countdown in timer: total 60000 with Interval 1000,
        // ticking every 1000.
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
                        // Re-enabling the view and restoring its label lets the user ask for
                        // another code once the countdown ends.
                        VerificationTextView.setEnabled(true);
                        VerificationTextView.setText("获取验证码");
                    }

                    @Override
                    public void onInterval(long remainingMs) {
                        // remainingMs is in milliseconds; 59000 shows as 59.
                        VerificationTextView.setText(remainingMs / 1000 + "秒后再试");
                    }
                });
                timer.start();
            }
        }
    }

}
