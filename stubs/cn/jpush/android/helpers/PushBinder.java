// Stand-in for the JPush SDK's binder to the push service (the SDK runtime can't be had here).
package cn.jpush.android.helpers;

import cn.jpush.android.PushConfig;
import cn.jpush.android.service.PushService;

public class PushBinder extends PushConfig {
    final PushService service;

    public PushBinder(PushService service) {
        this.service = service;
    }
}
