/*
 * Pre-trip screen with two actions for one order: start driving or start waiting. If the network
 * is up, a click sends the matching request for orderId and speaks a voice prompt. On a SUCCESS
 * reply, the hosting activity is told through ClickBack, and the current time in seconds is saved
 * under "TimeXS". init casts the activity to ClickBack, so the host must implement it, and setId
 * must run before a click.
 */
package com.bradetix.and.driverside.view.fragment;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.ClickBack;
import com.bradetix.and.driverside.util.TtsUtil;
import com.bradetix.and.driverside.view.base.BaseFragment;

import java.util.Date;

import rx.Subscriber;

public class SetoutFragmen extends BaseFragment {

    @BindView(R.id.bt_continueDrive)
    Button ClickStartButton;
    @BindView(R.id.ClickWait_Button)
    Button ClickWaitButton;
    Unbinder unbinder;
    ClickBack clickBack;
    private String orderId;
    String startTimeStamp;

    /**
     * Drops the activity reference so that a late reply does not reach a finished activity, and
     * Setout's reply handler checks for this null.
     */
    public void releaseActivity() {
        if (clickBack != null) {
            clickBack = null;
        }
    }


    @Override
    protected void init(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        clickBack = (ClickBack) getActivity();
        // Driver type "2" gets no wait button, while a missing key reads as "" and leaves the
        // button visible.
        if (JUtils.getSharedPreference().getString("driverType", "").equals("2")) {
            ClickWaitButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getRes() {
        return R.layout.fragment_setou;
    }

    @Override
    protected void setData(View rootView) {

    }

    @Override
    public void onClick(View v) {

    }

    public void setId(String orderId) {
        this.orderId = orderId;
    }


    @OnClick({R.id.bt_continueDrive, R.id.ClickWait_Button})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by id. With no network, only a long
        // toast is shown and nothing is sent.
        switch (view.getId()) {
            case R.id.bt_continueDrive:
                if (JUtils.isNetWorkAvilable()) {
                    Setout();
                    TtsUtil.getInstance().startSpeaking("已出发请提醒乘客系好安全带");
                } else {
                    Toast.makeText(getActivity(), "当前无可用网络！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ClickWait_Button:
                if (JUtils.isNetWorkAvilable()) {
                    Waitfor();
                    TtsUtil.getInstance().startSpeaking("已出发请提醒乘客系好安全带");
                } else {
                    Toast.makeText(getActivity(), "当前无可用网络！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * The hide is pushed onto the back stack, so pressing Back undoes it and shows the fragment
     * again.
     */
    public void hide() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.hide(this);
        transaction.commit();
    }

    /**
     * Only an onNext reply whose code is SUCCESS has any effect. Any other code does nothing, and
     * errors are only printed.
     */
    void Setout() {
        UserNetWorks.getHomeSetout(orderId, new Subscriber<SmsResponce>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SmsResponce responce) {
                if (responce.getReturn_code().equals("SUCCESS")) {
                    // clickBack is null after releaseActivity; a reply arriving after that
                    // notifies no one.
                    if (clickBack != null) clickBack.getClickBack(orderId);
                    SharedPreferences.Editor edit = JUtils.getSharedPreference().edit();
                    Date date = new Date(System.currentTimeMillis());
                    // Milliseconds divided by 1000 give whole seconds as text, so 12345678 ms
                    // becomes "12345". Each success overwrites the earlier TimeXS value.
                    startTimeStamp = date.getTime() / 1000 + "";
                    edit.putString("TimeXS", startTimeStamp);
                    // apply writes to disk in the background and returns at once.
                    edit.apply();
                } else if (responce.getReturn_code().equals("FAIL")) {
                }
            }
        });
    }

    /**
     * Same flow as Setout but against the start-wait request, and the host is told through
     * getWaitforBack with the flag "1".
     */
    void Waitfor() {
        UserNetWorks.getStartWait(orderId, new Subscriber<SmsResponce>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SmsResponce responce) {
                if (responce.getReturn_code().equals("SUCCESS")) {
                    clickBack.getWaitforBack(orderId, "1");
                    SharedPreferences.Editor edit = JUtils.getSharedPreference().edit();
                    Date date = new Date(System.currentTimeMillis());
                    startTimeStamp = date.getTime() / 1000 + "";
                    edit.putString("TimeXS", startTimeStamp);
                    // commit waits for the write to finish, unlike the apply in Setout.
                    edit.commit();
                } else if (responce.getReturn_code().equals("FAIL")) {
                }
            }
        });
    }
}
