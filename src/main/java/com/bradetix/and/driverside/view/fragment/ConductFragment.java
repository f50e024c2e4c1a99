/*
 * init takes the host activity as ShuzhiBack and routes clicks on the answer button to answer.
 * That call sends orderId through UserNetWorks.getMainOrder. A SUCCESS reply passes the same id to
 * the host's getShuzhiBack, and a FAIL reply shows its return_msg as a toast. releaseActivity
 * clears the host reference, so a reply that arrives afterwards reaches no host.
 */
package com.bradetix.and.driverside.view.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.ShuzhiBack;
import com.bradetix.and.driverside.view.base.BaseFragment;

import rx.Subscriber;

/**
 * "Awaiting answer" panel (order status 1): its button answers the order (order/go-to-destination)
 * and on success tells the host, which must implement ShuzhiBack, to move on to status 2.
 */
public class ConductFragment extends BaseFragment {

    private String orderId;
    ShuzhiBack shuzhiBack;

    /**
     * Must be called before the button is pressed, otherwise answer() sends a null id.
     */
    public void setId(String orderId) {
        this.orderId = orderId;
    }

    public void releaseActivity() {
        shuzhiBack = null;
    }

    @Override
    protected int getRes() {
        return R.layout.fragmen_conduct;
    }

    @Override
    protected void init(View rootView) {
        // The cast throws ClassCastException when the host activity does not implement ShuzhiBack.
        shuzhiBack = (ShuzhiBack) getActivity();
        rootView.findViewById(R.id.answer_Button).setOnClickListener(this);
    }

    @Override
    protected void setData(View rootView) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.answer_Button) {
            answer();
        }
    }

    public void hide() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // The hide is put on the back stack, so pressing back shows the panel again.
        ft.addToBackStack(null);
        ft.hide(this);
        ft.commit();
    }

    void answer() {
        UserNetWorks.getMainOrder(orderId, new Subscriber<SmsResponce>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network errors are only logged: the user sees nothing and the panel stays as it
                // is.
                e.printStackTrace();
            }

            @Override
            public void onNext(SmsResponce responce) {
                // A reply whose return_code is neither SUCCESS nor FAIL changes nothing.
                if (responce.getReturn_code().equals("SUCCESS")) {
                    if (shuzhiBack != null) {
                        shuzhiBack.getShuzhiBack(orderId);
                    }
                } else if (responce.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(responce.getReturn_msg());
                }
            }
        });
    }
}
