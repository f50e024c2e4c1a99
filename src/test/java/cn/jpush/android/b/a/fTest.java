package cn.jpush.android.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import cn.jpush.android.data.c;
import cn.jpush.android.service.PushServer;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class fTest {

    @Test
    public void actsOnItsHostingActivity() {
        PushActivity activity = Robolectric.buildActivity(PushActivity.class).setup().get();
        c message = new c();
        message.c = "m1";
        f bridge = new f(activity, message);

        bridge.b();
        assertEquals(1, activity.aCalls);
        bridge.d("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        bridge.a(PopWinActivity.class.getName(), "extra");
        assertEquals(PopWinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        bridge.b("1002", "true", "false");
        assertTrue(PushServer.received.contains("report m1 1002"));
        assertTrue(activity.isFinishing());
    }
}
