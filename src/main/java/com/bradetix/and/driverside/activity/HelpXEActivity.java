/*
 * Shows server-provided HTML in a WebView under a fixed title text. It uses the same layout and
 * the same "dHelp" key as HelpActivity and differs from it only in setting the title. init binds
 * the views, enables JavaScript, sets the title, then requests the page. The back arrow finishes
 * the activity.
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

public class HelpXEActivity extends BaseActivity {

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
        // JavaScript is enabled before anything loads, so scripts in the fetched HTML run.
        mailOpenHtml.getSettings().setJavaScriptEnabled(true);
        // The title is set in code after binding, because the shared layout gives it no text of
        // its own here.
        actionbarTvTitle.setText("服务协议");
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
        // On SUCCESS the body is rendered in the WebView, and on FAIL the server message is
        // toasted. Other codes and request errors change nothing on screen.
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
                    // The string is loaded with about:blank as the base URL and no history entry,
                    // so relative URLs in the page do not resolve to a server.
                    mailOpenHtml.loadDataWithBaseURL("about:blank", webBean.getReturn_body(), "text/html", "utf-8", null);
                } else if (webBean.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(webBean.getReturn_msg());
                }
            }
        });
    }
}
