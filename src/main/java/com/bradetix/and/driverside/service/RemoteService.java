/*
 * Keeps a WebSocket to a server open from a foreground service and rebroadcasts every text message
 * it receives within the app. onCreate connects on a background thread and sends an auth message
 * when a userId is stored, and onStart posts the ongoing notification. Each later onStartCommand
 * recreates and reconnects the socket if it is closed, then reports the driver online over HTTP
 * before sending auth again. The webSocket field is shared by these threads and the listener
 * callbacks, and it is disconnected on destroy.
 */
package com.bradetix.and.driverside.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.jude.utils.JUtils;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.SPConstants;
import com.bradetix.and.driverside.data.bean.TingDanBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.RequestParams;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class RemoteService extends Service {
    /**
     * The server URL comes from the driverside.ws system property, falling back to the built-in
     * default when the property is unset.
     */
    private static final String SERVER = System.getProperty("driverside.ws", "ws://203.0.113.10:8585");// 服务器地址
    /**
     * Connection timeout in milliseconds, passed to WebSocketFactory.
     */
    private static final int TIMEOUT = 5000;//连接超时时间
    private MyConnection conn;
    /**
     * Written from background threads and read by callbacks; it stays null until connectToServer
     * assigns it, and also if creating the socket throws IOException.
     */
    WebSocket webSocket;

    @Override
    public void onCreate() {
        super.onCreate();
        if(conn == null) {
            conn = new MyConnection();
        }
        // connect blocks until the handshake completes or times out, so it runs off the main
        // thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                connectToServer();
            }
        }.start();
    }

    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(RemoteService.this, "uuderiverside2");
        builder.setSmallIcon(R.mipmap.logo);
        builder.setContentTitle("UU智行司机端");
        builder.setContentText("UU智行后台服务正在运行...");
        // startForeground ties this notification, with id 250, to the service and keeps the
        // service in the foreground.
        startForeground(250, builder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null socket means the first attempt has not assigned one yet, so no reconnect is tried
        // here.
        if (webSocket != null) {
            if (!webSocket.isOpen()) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // recreate builds a new unconnected socket with the old one's settings
                            // and listeners, because a closed WebSocket cannot be reopened;
                            // connect then blocks this worker thread.
                            webSocket = webSocket.recreate().connect();
                            // Without a stored userId the reconnected socket stays
                            // unauthenticated.
                            if(TextUtils.isEmpty(JUtils.getSharedPreference().getString("userId", "")))
                                return;
                            // Unlike the first connect, a reconnect first reports the driver
                            // online over HTTP and sends auth only if that call succeeds.
                            ableXinOnline();
                        } catch (WebSocketException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients interact with the service only by starting it.
        return null;
    }

    /**
     * 连接远程Service
     */
    private class MyConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // When the bound service disconnects, the WebSocket is closed as well.
            if (webSocket != null) {
                webSocket.disconnect();
            }
        }
    }

    // 司机上线后通过WebSocket发送认证消息
    void ableXinOnline() {
        UserNetWorks.driverAbleOnline(JUtils.getSharedPreference().getString("userId", ""), new Subscriber<TingDanBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(TingDanBean s) {
                // The auth frame is sent only for a SUCCESS return code; any other code shows the
                // server's return message instead.
                if (s.getReturn_code().equals("SUCCESS")) {
                    //判断string是否为空
                    String userid = JUtils.getSharedPreference().getString("userId", "");
                    // userId is read again here because it may have been cleared while the request
                    // was in flight.
                    if (TextUtils.isEmpty(userid))
                        return;
                    webSocket.sendText(RequestParams.getNewInstance().setType("auth").setUid(userid).getJson().toString());
                } else {
                    JUtils.Toast(s.getReturn_msg());
                }
            }
        });
    }

    /**
     * WebSocket连接
     */
    void connectToServer() {
        WebSocket socket = null;
        try {
            // Pings go out every 10 s with a JSON body of type pong instead of an empty payload,
            // and permessage-deflate offers the server per-message compression.
            socket = new WebSocketFactory()
                    .setConnectionTimeout(TIMEOUT)
                    .createSocket(SERVER)
                    .addListener(new MySocketAdapter())
                    .setPingPayloadGenerator(() -> {
                        return RequestParams.getNewInstance().setType("pong").getJson().toString().getBytes();
                    })
                    .setPingInterval(10000)
                    .addExtension("permessage-deflate");
            // connect performs the handshake and returns the same socket, or throws
            // WebSocketException on failure.
            webSocket = socket.connect();


            // Without a stored userId the connection is left open but unauthenticated.
            String userid = JUtils.getSharedPreference().getString("userId", "");
            if (TextUtils.isEmpty(userid))
                return;
            webSocket.sendText(RequestParams.getNewInstance().setType("auth").setUid(userid).getJson().toString());
        } catch (WebSocketException e) {
            webSocket = socket;// 连接失败也保留，onStartCommand 据此重连
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webSocket != null) {
            webSocket.disconnect();
        }
    }

    /**
     * Socket监听
     */
    private class MySocketAdapter extends WebSocketAdapter {
        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers)
                throws Exception {
            // Each successful handshake, reconnects included, sets the WEBSOCKET_STARTED flag in
            // shared preferences; onDisconnected only logs and leaves it set.
            super.onConnected(websocket, headers);
            Log.e("RemoteService", "onConnected");
            //标记
            JUtils.getSharedPreference().edit().putBoolean(SPConstants.WEBSOCKET_STARTED, true).commit();
        }

        @Override
        public void onFrameSent(WebSocket websocket, WebSocketFrame frame)
                throws Exception {
            super.onFrameSent(websocket, frame);
            Log.e("RemoteService", "onFrameSent" + frame);
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                                   WebSocketFrame clientCloseFrame, boolean closedByServer)
                throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            Log.e("RemoteService", "onDisconnected");
        }
        /**
         * 接受到服务器发送的消息
         */
        @Override
        public void onTextMessage(WebSocket websocket, String text) {
            //把收到的消息以广播发出
            Log.e("RemoteService", text);
            // Each text frame is broadcast unchanged under the count extra, and setPackage limits
            // delivery to receivers in this app.
            Intent intent = new Intent();
            intent.putExtra("count", text);
            intent.setAction("com.and.xps.driverside.service.RemoteService");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    }
}
