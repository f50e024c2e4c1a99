// Stand-in for the JPush SDK's binder type that PushService.onBind hands out (the SDK runtime can't be had here).
package cn.jpush.android;

import android.os.Binder;

public class PushConfig extends Binder {
}
