// Stand-in for the JPush SDK's pop-up page activity (the SDK runtime can't be had here); it keeps the value given to a().
package cn.jpush.android.ui;

import android.app.Activity;

public class PopWinActivity extends Activity {
    public String value;

    public void a(String value) {
        this.value = value;
    }
}
