/*
 * Shows a help page whose HTML is fetched from the server under the key "dHelp" and rendered in a
 * WebView. init binds the views, enables JavaScript, then starts the request. The back arrow
 * finishes the activity.
 */
package com.bradetix.and.driverside.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.WEBBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.view.base.BaseActivity;

import rx.Subscriber;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.mail_open_html)
    WebView mailOpenHtml;

    @Override
    protected int getLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Turned on before the content loads, so scripts in the returned HTML can run.
        mailOpenHtml.getSettings().setJavaScriptEnabled(true);
        income();
    }

    @OnClick(R.id.actionbar_iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
        }
    }

    void income() {
        // On SUCCESS the returned body is rendered, and on FAIL the server's message is shown as a
        // toast. Other codes and request errors leave the WebView empty.
        UserNetWorks.getWEBView("dHelp", new Subscriber<WEBBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WEBBean webBean) {
                if (webBean.getReturn_code().equals("SUCCESS")) {
                    // The HTML is loaded from a string with about:blank as its base URL and no
                    // history URL, so page-relative links have no server to resolve against.
                    mailOpenHtml.loadDataWithBaseURL("about:blank", webBean.getReturn_body(), "text/html", "utf-8", null);
                } else if (webBean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(webBean.getReturn_msg());
                }
            }
        });
    }
}
