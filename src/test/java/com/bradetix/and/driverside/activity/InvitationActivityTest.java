/*
 * Checks InvitationActivity's share buttons and its promotion link. install registers a fake app
 * with an intent filter in Robolectric's package manager, so share intents can resolve to that
 * package. Without it, a share fails with a toast.
 */
package com.bradetix.and.driverside.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {
    /**
     * Adds an activity named pkg.Share with a DEFAULT-category filter for the action, plus the
     * MIME type or data scheme when given, so implicit intents aimed at pkg can resolve.
     */
    static void install(String pkg, String action, String type, String scheme) throws Exception {
        ComponentName app = new ComponentName(pkg, pkg + ".Share");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (type != null) filter.addDataType(type);
        if (scheme != null) filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void sharesToEachPlatformAndOpensPromotion() throws Exception {
        install("com.tencent.mobileqq", Intent.ACTION_SEND, "text/plain", null);
        install("com.tencent.mm", Intent.ACTION_SEND, "text/plain", null);
        install("com.android.mms", Intent.ACTION_SENDTO, null, "smsto");
        InvitationActivity invite = Servers.drawer(Servers.home("13800000001"), R.id.recommend_item);
        // platforms and apps are parallel arrays: the first two buttons target one package, the
        // next two another, and the SMS button names no package, so apps[4] is null.
        int[] platforms = {R.id.al_share_qq, R.id.al_share_qzone, R.id.al_share_wx, R.id.al_share_wx_circle, R.id.al_share_sms};
        String[] apps = {"com.tencent.mobileqq", "com.tencent.mobileqq", "com.tencent.mm", "com.tencent.mm", null};
        for (int i = 0; i < platforms.length; i++) {
            // Resetting toasts before each click makes sure the toast read afterwards belongs to
            // that button.
            ShadowToast.reset();
            invite.findViewById(platforms[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent shared = shadowOf(invite).getNextStartedActivity();
            assertEquals(apps[i], shared.getPackage());
            // The first four intents carry the share link in EXTRA_TEXT; the SMS intent carries
            // its text in sms_body instead.
            assertTrue(i < 4 ? shared.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.ride-app.example/")
                    : shared.getStringExtra("sms_body").equals("hello"));
            assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
        }
        invite.findViewById(R.id.tuiguang_Button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The promotion button must open TGDriverCheckInActivity.
        assertEquals(TGDriverCheckInActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareWithoutTheAppFails() {
        // Built without install, so nothing handles the share and the activity reports failure;
        // the expected text keeps its leading space.
        InvitationActivity invite = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        invite.findViewById(R.id.al_share_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" 分享失败", ShadowToast.getTextOfLatestToast());
    }
}
