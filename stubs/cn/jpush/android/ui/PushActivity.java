// Stand-in for the JPush SDK's rich-push page activity (the SDK runtime can't be had here); it counts a() calls.
package cn.jpush.android.ui;

import android.app.Activity;

public class PushActivity extends Activity {
    public int aCalls;

    public void a() {
        aCalls++;
    }
}
