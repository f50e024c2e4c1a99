// Stand-in for the JPush SDK's rich-push page activity (the SDK runtime can't be had here): opened from a pushed message's
// notification, it makes the page's action bridge f for the message; the page itself shows nothing.
package cn.jpush.android.ui;

import android.app.Activity;
import android.os.Bundle;

import cn.jpush.android.b.a.f;
import cn.jpush.android.data.c;

public class PushActivity extends Activity {
    /** Extra holding the message (a Serializable data.c) the page is opened with. */
    public static final String EXTRA_MESSAGE = "message";

    /** The page's action bridge for its message. */
    public f bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bridge = new f(this, (c) getIntent().getSerializableExtra(EXTRA_MESSAGE));
    }

    public void a() {
    }
}
