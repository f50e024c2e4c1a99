/*
 * Waiting screen for an order, which tracks the seconds waited and lets the driver resume the
 * trip. A start click, when a connected network is found, calls continueDrive with the flag "1".
 * On SUCCESS it notifies the host through ClickBack, saves the returned wait time under "time",
 * and copies it into waitSeconds. dengdaishijian sends "0" and only refreshes waitSeconds. Setout
 * uses the set-out request instead.
 */
package com.bradetix.and.driverside.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.ClickBean;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.ClickBack;
import com.bradetix.and.driverside.view.base.BaseFragment;

import rx.Subscriber;

public class WaitforFragment extends BaseFragment {

    @BindView(R.id.ClickStart_Button)
    public Button ClickStartButton;
    @BindView(R.id.jishi)
    public TextView jishi;
    @BindView(R.id.textView3)
    public TextView waitingCost;
    Unbinder unbinder;
    public String TAG = "WaitforFragment";
    /**
     * Seconds waited as last reported by the server. It starts at 0 and each SUCCESS reply
     * replaces it rather than adding to it.
     */
    public int waitSeconds = 0;
    public ClickBack clickBack;
    public String orderId;

    public String pd = "";
    Bundle bundle;

    @Override
    protected int getRes() {
        return R.layout.fragmen_waitfor;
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

    public void setPd(String pd) {
        this.pd = pd;
    }

    @Override
    protected void init(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        clickBack = (ClickBack) getActivity();
        // The arguments bundle is kept for Setout, which reads its "orderId" entry.
        bundle = getArguments();
    }

    /**
     * Clearing the reference means a reply that arrives afterwards reaches no host, since the
     * handlers that use clickBack check it for null.
     */
    public void releaseActivity() {

        if (clickBack != null) {
            clickBack = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.ClickStart_Button)
    public void onViewClicked() {
        // Without a connected network, only a long toast appears and no request is sent.
        if (isNetworkAvailable(getActivity())) {
            ClickSetout();
        } else {
            Toast.makeText(getActivity(), "当前无可用网络！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The hide is put on the back stack, so Back shows the fragment again.
     */
    public void hide() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.hide(this);
        transaction.commit();
    }

    /**
     * Sends the flag "0" and only updates waitSeconds, without saving anything or telling the
     * host. The body is fetched before the code check but is used only on SUCCESS.
     */
    public void dengdaishijian() {
        UserNetWorks.continueDrive(orderId, "0", new Subscriber<ClickBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ClickBean responce) {

                ClickBean.ReturnBodyBean body = responce.getReturn_body();
                if (responce.getReturn_code().equals("SUCCESS")) {
                    waitSeconds = body.getWaitTime();
                } else {
                    JUtils.Toast("465456456456456");
                }
            }
        });
    }

    /**
     * Resumes the trip by sending the flag "1" for orderId.
     */
    void ClickSetout() {
        UserNetWorks.continueDrive(orderId, "1", new Subscriber<ClickBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ClickBean responce) {
                ClickBean.ReturnBodyBean body = responce.getReturn_body();
                if (responce.getReturn_code().equals("SUCCESS")) {
                    // clickBack is null after releaseActivity; a reply after that notifies no one.
                    if (clickBack != null) clickBack.getClickBack(orderId);

                    SharedPreferences pref = JUtils.getSharedPreference();
                    SharedPreferences.Editor edit = pref.edit();
                    // The wait time is stored as text, so 90 becomes "90". commit finishes the
                    // write before waitSeconds is updated.
                    edit.putString("time", body.getWaitTime() + "");
                    edit.commit();
                    waitSeconds = body.getWaitTime();

                } else if (responce.getReturn_code().equals("FAIL")) {
                }
            }
        });
    }

    /**
     * Sends orderId, but on SUCCESS it reports the "orderId" entry of the arguments bundle to the
     * host.
     */
    public void Setout() {
        UserNetWorks.getHomeSetout(orderId, new Subscriber<SmsResponce>() {
            @Override
            public void onCompleted() {
                Log.e("Setout", "Setout");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SmsResponce responce) {
                if (responce.getReturn_code().equals("SUCCESS")) {
                    if (clickBack != null) clickBack.getClickBack(bundle.getString("orderId"));
                } else if (responce.getReturn_code().equals("FAIL")) {
                }
            }
        });
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A missing ConnectivityManager or a
     * null info array counts as offline, and so does a list with no connected entry.
     */
    public boolean isNetworkAvailable(Activity activity) {
        Context context = getActivity();
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
