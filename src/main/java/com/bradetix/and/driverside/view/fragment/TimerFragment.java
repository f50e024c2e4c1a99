/*
 * Shows a driver's on/off duty toggle and keeps it in step with the server, a saved preference and
 * RemoteService. The saved "state" string is the shared flag: non-empty means on duty, empty means
 * off. init restores the UI from it, asking the server again when the flag is set, and onResume
 * restarts the service while it is set. A tap on the toggle asks the server whether going online
 * is allowed, or whether open orders block going offline. Only a SUCCESS reply leads to doOnline
 * or doOffline, which write the flag, start or stop the service and switch the texts.
 */
package com.bradetix.and.driverside.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.SPConstants;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.bradetix.and.driverside.data.bean.TingDanBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.service.RemoteService;
import com.bradetix.and.driverside.util.ToastShow;
import com.bradetix.and.driverside.view.base.BaseFragment;
import com.bradetix.and.driverside.view.custom.WaveView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class TimerFragment extends BaseFragment implements View.OnClickListener {


    public enum CurrentWorkState {
        上班, 下班
    }

    /**
     * Read only by onActivityCreated; it starts at 下班, so the offline text shows there unless
     * setWorkState sets 上班 first.
     */
    public CurrentWorkState currentWorkState = CurrentWorkState.下班;

    /**
     * Stays null until init binds the views; onDestroy calls unbind on it, so init must have run
     * before the fragment is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_online)
    public TextView tv_online;
    @BindView(R.id.wave_view)
    WaveView mWaveView;
    @BindView(R.id.tv_text_)
    TextView tv_text_;
    @BindView(R.id.al_toggl_bt)
    AutoLinearLayout al_toggl_bt;

    private static final String TAG = "TimerFragment";

    public Context mContext;
    MediaPlayer onlineMediaPlayer = null;//在线声音
    MediaPlayer offlineMediaPlayer = null;//离线声音
    // Server requests still waiting for a reply; onDestroy cancels them.
    ArrayList<Subscription> subscriptions = new ArrayList<>();

    @Override
    protected void init(View mainView) {
        mContext = getContext();//得到上下文

        // Binding comes first because mWaveView, tv_online and tv_text_ stay null until it runs,
        // and every step below uses them.
        unbinder = ButterKnife.bind(this, mainView);

        mWaveView.setColor(Color.parseColor("#FF6347"));

        //从sharedPreferences里面读数据
        SharedPreferences sharedPreferences = JUtils.getSharedPreference();

        Intent serviceIntent = new Intent(getContext(), RemoteService.class);


        // A non-empty saved state means the driver was on duty, so the server is asked again
        // before the online UI returns. Otherwise the wave stops, the offline texts show and any
        // running RemoteService is stopped.
        if (!TextUtils.isEmpty(sharedPreferences.getString("state", ""))) { //如果之前是上线状态
            ableXinOnline();

        } else {
            mWaveView.stopImmediately();
            viewOfflineMode();

            App.getInstance().stopService(serviceIntent);
        }


        /**
         * 初始化上线时候的声音
         */
        onlineMediaPlayer = MediaPlayer.create(App.getInstance(), R.raw.onlinevoice);

        /**
         * 初始化下线时候的声音
         */
        offlineMediaPlayer = MediaPlayer.create(App.getInstance(), R.raw.offlinevoice);


    }


    @Override
    protected int getRes() {
        return R.layout.timerlayout;
    }

    @Override
    protected void setData(View mainView) {

    }


    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences sharedPreferences = JUtils.getSharedPreference();

        //如果socket真的启动
        if (sharedPreferences.contains(SPConstants.WEBSOCKET_STARTED) && !TextUtils.isEmpty(sharedPreferences.getString("state", ""))) {

            Intent remoteService = new Intent(getContext(), RemoteService.class);
            App.getInstance().startService(remoteService);


        }
        else if (!TextUtils.isEmpty(sharedPreferences.getString("state", ""))) {
            Intent remoteService = new Intent(getContext(), RemoteService.class);
            App.getInstance().startService(remoteService);

        }


    }

    /***
     * @param state 设置工作状态
     */


    public void setWorkState(CurrentWorkState state) {
        this.currentWorkState = state;
    }


    /**
     * 根据工作状态切换显示的文本
     */

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 上班 hides tv_online and shows tv_text_, and 下班 does the opposite, the same split
        // viewOnlineMode and viewOfflineMode make.
        if (currentWorkState.equals(CurrentWorkState.上班)) {
            tv_online.setVisibility(View.GONE);
            tv_text_.setVisibility(View.VISIBLE);
        } else if (currentWorkState.equals(CurrentWorkState.下班)) {
            tv_online.setVisibility(View.VISIBLE);
            tv_text_.setVisibility(View.GONE);
        }
    }


    /***
     *上线UI
     */
    void viewOnlineMode() {
        // The visibility of tv_online doubles as the state onClick reads: GONE means the online UI
        // is showing.
        tv_online.setVisibility(View.GONE);
        tv_text_.setVisibility(View.VISIBLE);

    }

    /**
     * 下线UI
     */
    void viewOfflineMode() {
        tv_online.setVisibility(View.VISIBLE);
        tv_text_.setVisibility(View.GONE);

    }

    @Override
    @OnClick(R.id.al_toggl_bt)
    public void onClick(View v) {
        if (v.getId() == R.id.al_toggl_bt) {

            // A visible tv_online means the offline UI is up, so the tap tries to go online; GONE
            // means online, so it checks for open orders before going offline. Any other
            // visibility does nothing.
            if (tv_online.getVisibility() == View.VISIBLE) {
                ableOnline();//是否能去上线。
            } else if (tv_online.getVisibility() == View.GONE) {//驾驶员当前状态是上班状态。

                douserIdS();//是否能去下线。

            }

        }
    }

    /**
     * 是否能去上线。
     */

    void ableOnline() {
        SharedPreferences sharedPreferences = JUtils.getSharedPreference();
        String userId = sharedPreferences.getString("userId", "");//获取保存的userId

        // Only a SUCCESS return code starts the wave, plays the online sound and calls doOnline;
        // any other code shows the server message and leaves the state unchanged. A network error
        // is only printed, so the toggle stays as it was.
        UserNetWorks.driverAbleOnline(userId, new Subscriber<TingDanBean>() {
            @Override
            public void onStart() {
                subscriptions.add(this);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(TingDanBean tingDanBean) {

                if (tingDanBean.getReturn_code().equals("SUCCESS")) {
                    mWaveView.start();
                    onlineMediaPlayer.start();//开启声音
                    doOnline();

                } else {
                    JUtils.Toast(tingDanBean.getReturn_msg());
                }
            }
        });
    }

    /**
     * 是否能去上线，用于恢复之前的上线状态。
     */

    void ableXinOnline() {
        SharedPreferences sharedPreferences = JUtils.getSharedPreference();
        String userId = sharedPreferences.getString("userId", "");//获取保存的userId

        // Unlike ableOnline, a SUCCESS reply restores the UI and starts the service without
        // playing the sound or rewriting the saved state. A refusal clears the state through
        // doOffline, which does nothing without an activity, while the stopService call after it
        // still runs.
        UserNetWorks.driverAbleOnline(userId, new Subscriber<TingDanBean>() {
            @Override
            public void onStart() {
                subscriptions.add(this);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(TingDanBean tingDanBean) {
                Intent remoteService = new Intent(getContext(), RemoteService.class);
                if (tingDanBean.getReturn_code().equals("SUCCESS")) {
                    mWaveView.start();
                    viewOnlineMode();

                    App.getInstance().startService(remoteService);

                } else {

                    mWaveView.stopImmediately();
                    doOffline();

                    App.getInstance().stopService(remoteService);

                    JUtils.Toast(tingDanBean.getReturn_msg());

                }
            }
        });
    }


    /**
     * 下班
     */
    void doOffline() {
        // When the fragment has no activity, nothing is written or shown: the saved state and
        // WEBSOCKET_STARTED keep their values.
        if (getActivity() == null)
            return;
        Intent intent = new Intent(getContext(), RemoteService.class);
        App.getInstance().stopService(intent);
        SharedPreferences sharedPreferences = JUtils.getSharedPreference();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // An empty state is what init and onResume read as off duty.
        editor.putString("state", "");
        editor.commit();

        viewOfflineMode();

        al_toggl_bt.setClickable(true);
        // Clears the WEBSOCKET_STARTED flag that onResume checks.
        JUtils.getSharedPreference().edit().remove(SPConstants.WEBSOCKET_STARTED).commit();

    }

    /**
     * 上班
     */
    void doOnline() {
        Intent intent = new Intent(getContext(), RemoteService.class);
        // The userId comes from the fragment arguments, not from the preferences the request used,
        // so the fragment must be created with arguments; a null getArguments throws a
        // NullPointerException here.
        intent.putExtra("userId", getArguments().getString("userId"));
        App.getInstance().startService(intent);
        SharedPreferences sharedPreferences = JUtils.getSharedPreference();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Any non-empty value marks on duty, since init and onResume only test for emptiness.
        editor.putString("state", "ture");
        editor.commit();

        viewOnlineMode();

        al_toggl_bt.setClickable(true);

    }

    /**
     * 得到当前订单状态
     * <p>
     * 还有待订单,进行中订单，
     */

    public void douserIdS() {
        // Going offline is allowed only when the server returns SUCCESS with an empty order list.
        // A null or non-empty list shows the open-order toast, and a non-SUCCESS reply or an error
        // does nothing.
        UserNetWorks.getHomeSelect("", new Subscriber<SelectBean>() {
            @Override
            public void onStart() {
                subscriptions.add(this);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SelectBean selectBean) {
                if (selectBean.getReturn_code().equals("SUCCESS")) {
                    List<SelectBean.ReturnBodyBean> bodyBeanList = selectBean.getReturn_body();
                    if (bodyBeanList != null && bodyBeanList.size() == 0) {

                        // Stops the wave and plays the offline sound before doOffline switches the
                        // texts and clears the saved state.
                        mWaveView.stopImmediately();
                        offlineMediaPlayer.start();
                        doOffline();
                    } else {
                        ToastShow.getInstance(App.getInstance()).toastShow("有进行中订单,不能下线!");
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending requests first, so no reply reaches the views cleared by unbind.
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
        // MediaPlayer.create answers null when a sound cannot be prepared.
        if (onlineMediaPlayer != null)
            onlineMediaPlayer.release();
        if (offlineMediaPlayer != null)
            offlineMediaPlayer.release();
    }

}
