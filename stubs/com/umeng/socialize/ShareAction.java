// Stand-in for Umeng share's ShareAction (not served): hands the text and link to the platform's app when that
// app is installed, otherwise reports onError saying the app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        String content = text;
        if (web != null) {
            content = web.getTitle() + "\n" + web.getDescription() + "\n" + web.toUrl() + "\n" + text;
        }
        Intent intent;
        if (platform == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", content);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage(platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE
                    ? "com.tencent.mobileqq" : "com.tencent.mm");
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(platform, new Throwable("The " + platform.name() + " app is not installed"));
            return;
        }
        activity.startActivity(intent);
        // onResult fires as soon as the app opens; Umeng reports it after the share completes, and
        // onCancel is never called here.
        listener.onResult(platform);
    }
}
