package com.bradetix.and.driverside.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.bradetix.and.driverside.data.bean.AliPayResult;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Alipay app payment (v2): pays an order string signed by the server on a worker thread and
 * posts the outcome as an AliPayResult on EventBus.
 */
public class APay_v2 {

    /**
     * One shared instance, and it keeps the activity between calls, so setContext must be given a
     * live activity before each payment.
     */
    private static APay_v2 instance;
    private Activity activity;

    public static synchronized APay_v2 getInstance() {
        if (instance == null)
            instance = new APay_v2();
        return instance;
    }

    public APay_v2 setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void doPay_v2(final String orderString) {
        // Captured now, so a later setContext call does not change which activity this payment
        // uses.
        final Activity payActivity = activity;
        // payV2 blocks until Alipay answers, so it must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(payActivity).payV2(orderString, true);
                // Posted from the worker thread, so subscribers that touch views need a
                // main-thread mode.
                EventBus.getDefault().post(new AliPayResult(result));
            }
        }).start();
    }
}
