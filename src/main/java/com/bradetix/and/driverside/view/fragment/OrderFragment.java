/*
 * Shows an order slider. When the driver completes the slide and some network is connected, it
 * sends the order id set through setId to the order request. On a SUCCESS reply it hands that id
 * back to the host activity through SetoutBack. The host reference is taken in init and can be
 * dropped with releaseActivity, after which replies reach no one. hide takes the fragment off
 * screen through a back-stack transaction.
 */
package com.bradetix.and.driverside.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.SetoutBack;
import com.bradetix.and.driverside.view.base.BaseFragment;
import com.bradetix.and.driverside.view.custom.SliderControlView;

import rx.Subscriber;

public class OrderFragment extends BaseFragment {
    private String orderId;
   /**
    * Must be called before the slide completes, or order sends a null id.
    */
   public void setId(String orderId){
      this.orderId = orderId;
   }
    @BindView(R.id.sliderControlView)
    SliderControlView sliderControlView;
    SetoutBack setoutBack;
    Unbinder unbinder;
    public void releaseActivity(){
        if(setoutBack != null) {
            setoutBack = null;
        }
    }
    @Override
    protected void init(View rootView) {
        // The host activity must implement SetoutBack, or this cast throws ClassCastException when
        // the fragment initializes.
        setoutBack = (SetoutBack) getActivity();
        // Must run before the listener is set, since sliderControlView is null until binding.
        unbinder= ButterKnife.bind(this, rootView);
        sliderControlView.setSwitchListener(new SliderControlView.SwitchListener() {
            @Override
            public void onCompleted() {
                // With no connected network, only a toast is shown and no request is made; a retry
                // needs another onCompleted from the slider.
                if (isNetworkAvailable(getActivity())){
                    order();
                }else {
                    Toast.makeText(getActivity(),"当前无可用网络！",Toast.LENGTH_LONG).show();
                }


            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("OrderFragment", "setUserVisibleHint");
    }

    @Override
    protected int getRes() {
        return R.layout.fragmen_order;
    }

    @Override
    protected void setData(View rootView) {

    }

    @Override
    public void onClick(View v) {

    }

    public void hide() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Because the transaction is on the back stack, pressing back reverses the hide and shows
        // the fragment again.
        ft.addToBackStack(null);
        ft.hide(this);
        ft.commit();
    }

    void order() {
        UserNetWorks.getMainQWOrder(orderId, new Subscriber<SmsResponce>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Request failures are only logged; the driver sees no message and the host is not
                // notified.
                e.printStackTrace();
            }

            @Override
            public void onNext(SmsResponce responce) {
                // Only SUCCESS notifies the activity, unless releaseActivity has cleared it; FAIL
                // and any other code do nothing.
                if (responce.getReturn_code().equals("SUCCESS")) {
                    if (setoutBack != null) setoutBack.getSetoutBack(orderId);
                } else if (responce.getReturn_code().equals(
                        "FAIL")) {
                }
            }
        });
    }
    /**
     * Returns true as soon as any network reports CONNECTED; a missing ConnectivityManager, a null
     * info array or no connected entry gives false.
     */
    public boolean isNetworkAvailable(Activity activity)
    {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager)getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
        {
            return false;
        }
        else
        {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null)
            {
                for (int i = 0; i < info.length; i++)
                {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    }
