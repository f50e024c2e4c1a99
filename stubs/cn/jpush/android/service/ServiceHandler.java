// Stand-in for the JPush SDK's service handler: drives PushService's connection, heartbeat and reconnect messages.
package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.PushSettings;

public class ServiceHandler extends Handler {
    // Reports from ConnectionTask and PushProtocol; obj is the connection id.
    static final int CONNECTED = 1;
    static final int DISCONNECTED = 2;
    static final int CONNECTION_ERROR = 3; // arg1: error code
    static final int HEARTBEAT_REPLY = 4;

    private final PushService service;

    public ServiceHandler(PushService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CONNECTED:
                PushService.onConnected(service, (Long) msg.obj);
                break;
            case DISCONNECTED:
                PushService.onDisconnected(service, (Long) msg.obj);
                break;
            case CONNECTION_ERROR:
                PushService.onConnectionError(service, (Long) msg.obj, msg.arg1);
                break;
            case HEARTBEAT_REPLY:
                PushService.onHeartbeatResponse(service, (Long) msg.obj);
                if ((Long) msg.obj == ConnectionTask.activeId.get()) {
                    sendEmptyMessageDelayed(1005, PushSettings.getHeartbeatInterval() * 1000L);
                }
                break;
            case 1003: // service disabled
                service.stopSelf();
                break;
            case 1004: // delayed heartbeat
            case 1006: // connected while a connection is open
                PushService.sendHeartbeat(service, true);
                break;
            case 1005:
                PushService.sendHeartbeat(service, false);
                break;
            case 1011:
                service.checkConnection();
                break;
            case 1022:
                PushService.onHeartbeatTimeout(service);
                break;
            default:
                break;
        }
    }
}
