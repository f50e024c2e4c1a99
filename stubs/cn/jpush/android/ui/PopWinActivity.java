// Stand-in for the JPush SDK's pop-up page activity (the SDK runtime can't be had here); the app opens no pop-up page.
package cn.jpush.android.ui;

import android.app.Activity;

public class PopWinActivity extends Activity {
    public void a(String value) {
    }
}
