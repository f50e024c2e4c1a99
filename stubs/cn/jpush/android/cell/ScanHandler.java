// Stand-in for the JPush SDK's location scan handler (the SDK runtime can't be had here).
package cn.jpush.android.cell;

import android.os.Handler;
import android.os.Looper;

public class ScanHandler extends Handler {
    public ScanHandler() {
        super(Looper.getMainLooper());
    }
}
