/*
 * Shows the fare rules in a WebView. init finds the view, wires the back arrow and turns on
 * JavaScript. setData asks UserNetWorks for the "dCharge" content and, on a SUCCESS reply, loads
 * the returned HTML body into the view.
 */
package com.bradetix.and.driverside.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.WEBBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.view.base.BaseActivity;

import rx.Subscriber;

/**
 * Shows the fare rules as HTML fetched from the server under the key "dCharge", the way
 * HelpActivity shows "dHelp".
 */
public class ChargeActivity extends BaseActivity {

    WebView mailOpenHtml;

    @Override
    protected int getLayout() {
        return R.layout.activity_charge;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mailOpenHtml = (WebView) findViewById(R.id.mail_open_html);
        findViewById(R.id.actionbar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This is turned on in init, before setData loads anything, so scripts in the server's
        // HTML can run.
        mailOpenHtml.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void setData() {
        UserNetWorks.getWEBView("dCharge", new Subscriber<WEBBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Request errors are only logged, and the page stays blank.
                e.printStackTrace();
            }

            @Override
            public void onNext(WEBBean webBean) {
                // Only SUCCESS and FAIL are acted on; any other return code leaves the view as it
                // was.
                if (webBean.getReturn_code().equals("SUCCESS")) {
                    // The body is loaded as UTF-8 HTML with about:blank as the base URL and no
                    // history URL.
                    mailOpenHtml.loadDataWithBaseURL("about:blank", webBean.getReturn_body(), "text/html", "utf-8", null);
                } else if (webBean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(webBean.getReturn_msg());
                }
            }
        });
    }
}
