/*
 * Presents an invitation screen whose buttons share a fixed web link through the Umeng social SDK,
 * go back, or open TGDriverCheckInActivity. init binds the views through ButterKnife, and after
 * that every click lands in onViewClicked. The share buttons register this activity as the
 * UMShareListener, so each share's outcome comes back through onResult, onError or onCancel as a
 * short toast.
 */
package com.bradetix.and.driverside.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.util.CommonUtils;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class InvitationActivity extends BaseActivity implements UMShareListener{


    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.al_share_qq)
    AutoLinearLayout alShareQq;
    @BindView(R.id.al_share_qzone)
    AutoLinearLayout alShareqzone;
    @BindView(R.id.al_share_wx_circle)
    AutoLinearLayout alShareWxCircle;
    @BindView(R.id.al_share_wx)
    AutoLinearLayout alShareWx;
    @BindView(R.id.al_share_sms)
    AutoLinearLayout alShareSms;

    @BindView(R.id.tuiguang_Button)
    Button tuiguangButton;


    @Override
    protected int getLayout() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before any click can reach onViewClicked, since the click listeners are
        // attached during this bind.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.actionbar_iv_back, R.id.al_share_qq, R.id.al_share_qzone, R.id.al_share_wx_circle, R.id.al_share_wx, R.id.al_share_sms ,R.id.tuiguang_Button})
    public void onViewClicked(View view) {
        // Built before the switch on every click, so each share gets its own UMWeb instance
        // carrying the same link, title and description.
        UMWeb web = new UMWeb("https://www.ride-app.example/");
        web.setTitle("Example Ride");//标题
        web.setDescription("想干代驾？推荐你一款方便好用的软件。");//描述
        // Dispatch is by view id; an id not listed here falls through with no action.
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.al_share_qq:
                // Each share names the target platform, the text and the web card. It passes this
                // as the callback, so the UMShareListener methods below report the result.
                new ShareAction(InvitationActivity.this).setPlatform(SHARE_MEDIA.QQ).withText("hello").withMedia(web)
                        .setCallback(this).share();
                break;
            case R.id.al_share_qzone:
                new ShareAction(InvitationActivity.this).setPlatform(SHARE_MEDIA.QZONE).withText("hello").withMedia(web)
                        .setCallback(this).share();
                break;
            case R.id.al_share_wx_circle:
                new ShareAction(InvitationActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withText("hello").withMedia(web)
                        .setCallback(this).share();

                break;
            case R.id.al_share_wx:
                new ShareAction(InvitationActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withText("hello").withMedia(web)
                        .setCallback(this).share();

                break;
            case R.id.al_share_sms:
                // The SMS case attaches only the text, not the web card.
                new ShareAction(InvitationActivity.this).setPlatform(SHARE_MEDIA.SMS).withText("hello")
                        .setCallback(this).share();
                break;
            case R.id.tuiguang_Button:
                // Hands this activity and the target class to CommonUtils.StartAc. Unlike the back
                // case, this activity is not finished.
                CommonUtils.StartAc(InvitationActivity.this,TGDriverCheckInActivity.class);
                break;
        }
    }

    /**
     * Nothing happens when a share begins; only its outcome is reported.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // The platform is compared by enum constant name. WEIXIN_FAVORITE gets one toast text, and
        // every other platform, including the five used here, gets the other.
        if(platform.name().equals("WEIXIN_FAVORITE")){
            Toast.makeText(InvitationActivity.this,"收藏成功啦",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(InvitationActivity.this,"分享成功啦",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // Any platform's failure shows the same toast; the Throwable itself is neither shown nor
        // logged here.
        Toast.makeText(InvitationActivity.this," 分享失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(InvitationActivity.this," 已取消分享",Toast.LENGTH_SHORT).show();
    }
}
