// Stand-in for the JPush wire protocol: heartbeats go to the in-memory PushServer, whose answers go to ServiceHandler;
// the server keeps no other packet.
package cn.jpush.android.service;

public final class PushProtocol {
    public static void HbJPush(long connectionId, Long userId, int sessionId, long requestId, short imLoginFlag) {
        ServiceHandler target = ConnectionTask.handler;
        if (PushServer.heartbeat(connectionId, requestId) && target != null) {
            target.obtainMessage(ServiceHandler.HEARTBEAT_REPLY, connectionId).sendToTarget();
        }
    }

    public static void IMProtocol(long connectionId, byte[] data, int flag) {
    }
}
