/*
 * Runs the background push connection as an Android Service. onCreate builds the binder and
 * handler, checks that the service is enabled and wipes stored data after an SDK version change.
 * startConnection runs one ConnectionTask on a fresh single-thread executor. The static callbacks
 * onConnected, onDisconnected, onHeartbeatTimeout and onHeartbeatResponse update the shared
 * connected flag, retryCount, failCount and lastConnectedTime, which checkConnection,
 * sendHeartbeat and scheduleReconnect read to decide whether to send, wait or reconnect.
 * onStartCommand dispatches incoming intents by action, and the timed work goes through handler
 * message codes.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;

import cn.jpush.android.PushConfig;
import cn.jpush.android.JPushConstants;
import cn.jpush.android.PushSettings;
import cn.jpush.android.api.ActionHandler;
import cn.jpush.android.api.CommandHandler;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.helpers.ConnectionSender;
import cn.jpush.android.helpers.MessageHelper;
import cn.jpush.android.helpers.PushBinder;
import cn.jpush.android.helpers.SequenceHelper;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.RegistrationHelper;
import cn.jpush.android.util.ReportHelper;
import cn.jpush.android.util.StringUtils;
import cn.jpush.android.util.SystemUtil;
import cn.jpush.android.util.TaskHelper;
import cn.jpush.android.util.UploadHelper;
import cn.jpush.protocol.common.request.MessageRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {

    /**
     * Replaced on each startConnection, which shuts the previous one down first; onDisconnected
     * and onDestroy also shut it down, and it is null until the first connection attempt.
     */
    ExecutorService executor;

    /**
     * Created in onCreate and used for all delayed work through integer message codes; onDestroy
     * removes every pending message.
     */
    ServiceHandler handler;

    /**
     * Only changes when JPushConstants.init succeeds in onCreate; when false, onStartCommand posts
     * message 1003 and ignores the intent.
     */
    private boolean serviceEnabled = true;

    /**
     * Id of the thread that ran onCreate.
     */
    public static long mainThreadId;

    /**
     * Declared as PushConfig but holds the PushBinder made in onCreate, and onBind returns it;
     * null before onCreate.
     */
    private PushConfig binder = null;

    /**
     * Passed with enableEncryption and sessionKey to MessageHelper.sync after an accepted
     * heartbeat response.
     */
    public static boolean enableCompression;

    public static boolean enableEncryption;

    /**
     * Assigned once in the static initializer.
     */
    public static String sessionKey;

    /**
     * Looked up through ConnectionSender.getInstance only when a send intent arrives.
     */
    ConnectionSender requestSender;
    /**
     * Task most recently given to the executor; reportAndStop, onHeartbeatTimeout and onDestroy
     * shut it down, each checking for null first.
     */
    ConnectionTask connectionTask;

    /**
     * True from onConnected until onDisconnected clears it.
     */
    boolean connected = false;
    /**
     * Exponent for the reconnect backoff; onConnected resets it and onDisconnected increments it
     * after scheduling a retry.
     */
    int retryCount = 0;
    /**
     * Heartbeat timeouts since the last connect or accepted response; hasFailedTooOften reports
     * true once it exceeds 1.
     */
    int failCount = 0;

    /**
     * Time of the last accepted heartbeat response; starts at 0, so the first unforced
     * sendHeartbeat always passes the 30 second check.
     */
    long lastConnectedTime = 0L;

    /**
     * Log tags, messages, intent actions and extra keys are all looked up by position, so the
     * order of entries must not change.
     */
    static final String[] strings;

    static {
        // Filled once at class load with eleven rows of seven, giving indices 0 to 76, which
        // covers the highest index the class reads.
        strings = new String[]{
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
        sessionKey = decode("");
    }

    /**
     * XOR-decodes an obfuscated string literal with a repeating five-step key.
     */
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            // The key depends on the position modulo 5; positions 2 and 4 both fall to the
            // default, so every five characters use keys 115, 120, 51, 82, 51; for example index 8
            // gives 8 % 5 = 3 and key 82.
            switch (index % 5) {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 120;
                    break;
                case 3:
                    key = 82;
                    break;
                default:
                    key = 51;
                    break;
            }
            // XOR with the same key is its own inverse, so applying this loop twice gives back the
            // input.
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // Interning returns the canonical instance, so equal results share one String object.
        return new String(chars).intern();
    }

    /**
     * Starts a new connection unless an attempt is already in flight or the current one is
     * connected and healthy.
     */
    final void checkConnection() {
        Logger.verbose(strings[0], strings[21]);

        // A task holds an active id but onConnected has not run yet; starting another attempt
        // would run two connections in parallel.
        if (hasPendingConnection()) {
            Logger.debug(strings[0], strings[19]);
            return;
        }

        // A connected service with at most one heartbeat failure is left alone; from the second
        // failure on it reconnects.
        if (connected) {
            if (!hasFailedTooOften()) {
                Logger.debug(strings[0], strings[20]);
                return;
            }
        }

        // Removing the queued reconnect and 1005 messages keeps them from being delivered after
        // the new attempt has started.
        handler.removeMessages(1011);
        handler.removeMessages(1005);

        startConnection();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug();
        return binder;
    }

    @Override
    public void onCreate() {
        Logger.info();
        new StringBuilder(strings[8]).append(Thread.currentThread().getId());
        Logger.verbose();
        // Set before anything else and cleared again at the start of onDestroy.
        JPushConstants.serviceRunning = true;
        binder = new PushBinder(this);
        mainThreadId = Thread.currentThread().getId();
        super.onCreate();

        // The handler must exist before any connection callback or onStartCommand posts to it.
        handler = new ServiceHandler(this);

        Logger.debug(strings[0], strings[10]);

        // If init fails, serviceEnabled stays true and the enablement and version checks are
        // skipped.
        if (JPushConstants.init(getApplicationContext())) {
            serviceEnabled = SystemUtil.isServiceEnabled(getApplicationContext());
            if (!serviceEnabled) {
                Logger.warn(strings[0], strings[7]);
            } else {
                Context context = getApplicationContext();
                String preSdkVer = PushSettings.getSdkVersion();
                String curSdkVer = JPushConstants.sdkVersion;
                // data stored by a different SDK version is cleared
                if (!StringUtils.isEmpty(preSdkVer) && !strings[11].equals(preSdkVer) && !curSdkVer.equalsIgnoreCase(preSdkVer)) {
                    Logger.debug(strings[6], strings[9]);
                    PushSettings.clearSdkData();
                    RegistrationHelper.reset(context);
                }
                SystemUtil.onServiceCreated(getApplicationContext());
            }
        }

        // Marked as started whatever the outcome of init above.
        ServiceInterface.setStarted(getApplicationContext(), true);

        // The first ConnectRunnable starts with delay 0; each accepted heartbeat response starts
        // another with delay 3600.
        if (JPushConstants.periodicConnect)
            startConnectThread(0);
    }

    /**
     * Each call starts a new thread, and ConnectRunnable decides what the delay means.
     */
    private void startConnectThread(long delay) {
        Logger.debug();
        new Thread(new ConnectRunnable(this, delay)).start();
    }

    /**
     * Resetting retryCount makes the next disconnect back off from 3 seconds again, and message
     * 1005 is posted 15 seconds after the connection comes up.
     */
    static void onConnected(PushService service, long connectionId) {
        Logger.debug(strings[0], strings[12] + connectionId);
        service.connected = true;
        service.retryCount = 0;
        service.failCount = 0;
        ConnectingHelper.sendConnectionChanged(service.getApplicationContext(), ConnectionState.CONNECTED);
        service.handler.sendEmptyMessageDelayed(1005, 15000L);
    }

    /**
     * Only logs the connection id and the error code; the connection state is left unchanged.
     */
    static void onConnectionError(PushService service, long connectionId, int code) {
        Logger.debug(strings[0], strings[15] + connectionId + strings[14] + code);
    }

    /**
     * Delegates to shutdownExecutor with the given executor.
     */
    static void stopExecutor(PushService service, ExecutorService exec) {
        shutdownExecutor(exec);
    }

    /**
     * Sends a heartbeat unless one was answered less than 30 seconds ago.
     */
    static void sendHeartbeat(PushService service, boolean force) {
        // Example: a response arrived at time t, so an unforced call at t plus 20 s is skipped and
        // one at t plus 31 s goes on; force skips the check.
        if (force || System.currentTimeMillis() - service.lastConnectedTime >= 30000L) {
            Logger.debug(strings[0], strings[1]);
            // A queued 1005 is dropped even when the send below is then skipped.
            service.handler.removeMessages(1005);
            // Nothing is sent while ConnectionTask.busy is set or before onConnected; those cases
            // fall through to the verbose log.
            if (!ConnectionTask.busy.get() && service.connected) {
                Long uid = PushSettings.getUserId();
                int sessionId = PushSettings.getSessionId();
                long requestId = PushSettings.getRequestId();
                short imLoginFlag = ConnectingHelper.getIMLoginFlag();
                new StringBuilder(strings[2]).append(requestId).append(strings[3]).append(imLoginFlag);
                Logger.debug();
                // Sent on the connection whose id is currently active, with the stored user,
                // session and request ids.
                PushProtocol.HbJPush(ConnectionTask.activeId.get(), uid, sessionId, requestId, imLoginFlag);
                // At most one 1022 message is pending, so repeated heartbeats do not stack them;
                // onHeartbeatResponse removes it.
                if (!service.handler.hasMessages(1022)) {
                    service.handler.sendEmptyMessageDelayed(1022, 10000L);
                }
                return;
            }
        }
        Logger.verbose();
    }

    /**
     * Logs the inputs, then in the finally block tears down in all cases: drops 1005, broadcasts
     * DISCONNECTED, shuts down the task and stops the service.
     */
    private void reportAndStop(String errorCode, String msg) {
        try {
            new StringBuilder(strings[28]).append(msg);
            Logger.debug();

            // The error is logged only when either argument is empty.
            if (StringUtils.isEmpty(errorCode) || StringUtils.isEmpty(msg)) {
                String.format(strings[27], errorCode, msg);
                Logger.error();
            }
        } catch (Exception ex) {
            // ignored, the service is stopped below in any case
        } finally {
            if (handler.hasMessages(1005)) {
                Logger.verbose();
                handler.removeMessages(1005);
            }
            ConnectingHelper.sendConnectionChanged(getApplicationContext(), ConnectionState.DISCONNECTED);
            // connectionTask is still null if startConnection never got past its network check.
            if (connectionTask == null) {
                Logger.warn();
            } else {
                connectionTask.shutdown();
            }
            stopSelf();
        }
    }

    /**
     * Waits up to 100 ms for a graceful stop, then forces it and waits up to another 100 ms, so a
     * call blocks for roughly 200 ms at most.
     */
    private static void shutdownExecutor(ExecutorService exec) {
        Logger.verbose();
        // The executor is null when no connection was ever started.
        if (exec == null) {
            return;
        }
        exec.shutdown();
        try {
            //check twice to make sure.
            boolean timeout = !exec.awaitTermination(100, TimeUnit.MILLISECONDS);
            if (timeout) {
                exec.shutdownNow();

                timeout = !exec.awaitTermination(100, TimeUnit.MILLISECONDS);
                if (timeout) {
                    Logger.verbose();
                }
            }
        } catch (InterruptedException e) {
            // Forces the stop and restores the interrupt flag so the calling thread still sees the
            // interruption.
            exec.shutdownNow();
            Logger.verbose();
            Thread.currentThread().interrupt();
        }
        Logger.verbose();
    }

    /**
     * Start connection
     */
    private synchronized void startConnection() {
        Logger.debug(strings[0], strings[5] + android.os.Process.myPid());
        // Without a network it returns without scheduling a retry.
        if (!SystemUtil.isNetworkConnected(getApplicationContext())) {
            Logger.info(strings[0], strings[4]);
            return;
        }

        // The old executor is stopped first, so at most one ConnectionTask runs through this
        // service.
        if (executor != null && !executor.isShutdown()) {
            Logger.debug();
            shutdownExecutor(executor);
        }

        // A shut-down executor rejects new tasks, so a fresh one is made for every attempt.
        executor = Executors.newSingleThreadExecutor();

        connectionTask = new ConnectionTask(getApplicationContext(), handler, false);

        executor.execute(connectionTask);
    }

    /**
     * Marks the service disconnected, stops the executor and, if the network is up, schedules a
     * reconnect whose delay grows with each disconnect.
     */
    static void onDisconnected(PushService service, long connectionId) {
        Logger.debug(strings[0], strings[26] + connectionId);
        boolean hasLogins = PushSettings.getLoginCount(service.getApplicationContext()) > 0;
        // With no active connection id and at least one stored login, the call returns early and
        // changes no state.
        if (ConnectionTask.activeId.get() == 0L && hasLogins) {
            Logger.debug();
            return;
        }
        service.connected = false;
        service.failCount = 0;
        ConnectingHelper.sendConnectionChanged(service.getApplicationContext(), ConnectionState.DISCONNECTED);
        shutdownExecutor(service.executor);
        if (SystemUtil.isNetworkConnected(service.getApplicationContext())) {
            service.scheduleReconnect();
        }
        // Incremented after scheduling, so the first disconnect after a connect waits 2^0 × 3000 =
        // 3000 ms and the second waits 6000 ms.
        service.retryCount++;
    }

    /**
     * Schedules a reconnect with an exponentially growing delay.
     */
    final void scheduleReconnect() {
        Logger.debug(strings[0], strings[18] + retryCount);
        // don't attempt to retry if network is not available
        if (!(ServiceInterface.isPushStopped(getApplicationContext()) || !SystemUtil.isNetworkConnected(getApplicationContext()) || ConnectingHelper.isServiceStopedByRegister())) {
            int networkType = SystemUtil.getNetworkType(getApplicationContext());
            // Example: retryCount 0 gives 3000 ms and retryCount 3 gives 2^3 × 3000 = 24000 ms.
            int delay = (int) (Math.pow(2, retryCount) * 3.0 * 1000.0);
            // Capped at half the heartbeat interval read as seconds; with 280 the cap is 140000
            // ms, so retryCount 6 (192000 ms) is cut to 140000 ms.
            int maxTime = PushSettings.getHeartbeatInterval() * 1000 / 2;
            if (delay > maxTime) {
                delay = maxTime;
            }

            // From the fifth retry on, nothing is scheduled unless the network type is Wi-Fi,
            // where retries go on at the capped delay.
            if (retryCount < 5 || networkType == ConnectivityManager.TYPE_WIFI) {
                // Only one reconnect message 1011 is pending at a time; a second request is just
                // logged.
                if (!handler.hasMessages(1011)) {
                    Logger.debug(strings[0], strings[17] + delay);
                    handler.sendEmptyMessageDelayed(1011, delay);
                } else {
                    Logger.debug();
                }
            } else {
                Logger.debug();
            }
        }
    }

    /**
     * Counts the failure, then picks one of three ways to go on: wait, reconnect, or retry soon.
     */
    static void onHeartbeatTimeout(PushService service) {
        service.failCount++;
        Logger.debug(strings[0], strings[23] + service.failCount);
        Logger.verbose(strings[0], strings[22]);
        // An attempt is still in flight, so 1005 is posted again after 10 seconds.
        if (service.hasPendingConnection()) {
            Logger.debug(strings[0], strings[24]);
            service.handler.sendEmptyMessageDelayed(1005, 10000L);
        } else if (!service.connected || service.hasFailedTooOften()) {
            if (service.connectionTask != null) {
                service.connectionTask.shutdown();
            }
            service.scheduleReconnect();
        } else {
            Logger.debug(strings[0], strings[25]);
            service.handler.sendEmptyMessageDelayed(1005, 5000L);
        }
    }

    static void onHeartbeatResponse(PushService service, long connectionId) {
        Logger.debug(strings[0], strings[16] + connectionId);
        // A response from a connection other than the active one is ignored.
        if (connectionId != ConnectionTask.activeId.get()) {
            Logger.debug();
            return;
        }
        if (service.handler.hasMessages(1022)) {
            service.handler.removeMessages(1022);
        }
        // Refreshes the reference time for sendHeartbeat's 30 second check and clears the failure
        // count.
        service.lastConnectedTime = System.currentTimeMillis();
        service.failCount = 0;
        // Every accepted response also runs the housekeeping below, each step gated by its own
        // setting.
        LocalNotificationManager.getInstance(service.getApplicationContext()).checkPending(service.getApplicationContext());
        if (PushSettings.isReportEnabled()) {
            ReportHelper.report(service.getApplicationContext());
        }
        if (PushSettings.isTaskEnabled()) {
            TaskHelper.run(service.getApplicationContext());
        }
        if (PushSettings.isSyncNeeded(service.getApplicationContext()) && PushSettings.isSyncEnabled()) {
            MessageHelper.sync(service.getApplicationContext(), true, sessionKey, enableEncryption, enableCompression);
        }
        if (PushSettings.hasPendingMessage()) {
            MessageHelper.process(service.getApplicationContext(), null);
        }
        if (PushSettings.isUploadNeeded(service.getApplicationContext())) {
            UploadHelper.upload(service.getApplicationContext());
        }
        // With periodicConnect set, each accepted response starts another ConnectRunnable thread
        // with delay 3600.
        if (JPushConstants.periodicConnect) {
            service.startConnectThread(3600L);
        }
    }

    /**
     * True from the second consecutive heartbeat failure on.
     */
    final boolean hasFailedTooOften() {
        return failCount > 1;
    }

    /**
     * True while an attempt has an active id but onConnected has not yet set connected.
     */
    final boolean hasPendingConnection() {
        return ConnectionTask.activeId.get() != 0 && !connected;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        new StringBuilder(strings[13]).append(android.os.Process.myPid());
        Logger.debug();
        JPushConstants.serviceRunning = false;

        if (handler != null) {
            // A null token removes every pending callback and message on the handler.
            handler.removeCallbacksAndMessages(null);
        }

        SystemUtil.onServiceDestroyed(getApplicationContext());

        // The task is shut down only while it still has an active connection id.
        if (connectionTask != null && ConnectionTask.activeId.get() != 0) {
            connectionTask.shutdown();
        }

        if (executor != null && !executor.isShutdown()) {
            shutdownExecutor(executor);
        }
    }

    /**
     * Every path returns START_STICKY, so the system restarts the service, possibly with a null
     * intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(strings[0], //
                strings[67] + intent + //
                        strings[46] + JPushConstants.appKey + //
                        strings[45] + ConnectionTask.activeId.get());

        // A disabled service posts message 1003 after 100 ms and handles nothing else.
        if (!serviceEnabled) {
            Logger.debug(strings[0], strings[71]);
            handler.sendEmptyMessageDelayed(1003, 100L);
            return START_STICKY;
        }

        String action = null;
        Bundle extras = null;
        if (intent != null) {
            action = intent.getAction();
            extras = intent.getExtras();
        }
        if (extras != null) {
            new StringBuilder(strings[66]).append(extras.toString());
            Logger.verbose();
        }

        // Intents without an action or without extras, including a null restart intent, are
        // ignored.
        if (action == null || extras == null)
            return START_STICKY;

        Logger.debug(strings[0], strings[75] + action);

        if (strings[68].equals(action)) {
            byte[] encoded_data = extras.getByteArray(strings[65]);
            // Payloads that are missing or shorter than 24 bytes are logged as errors and not
            // passed on.
            if (encoded_data == null || encoded_data.length < 24) {
                Logger.error(strings[0], strings[44]);
            } else {
                PushProtocol.IMProtocol(ConnectionTask.activeId.get(), encoded_data, 0);
            }
            return START_STICKY;
        } else if (strings[37].equals(action)) {
            // With an active connection: no tag sends 1005 now; a tag with a non-zero delay
            // replaces pending 1005 and 1004 with one 1004 after that many ms; a tag with delay 0
            // drops 1005 and sends it now only if no 1004 is pending.
            SystemUtil.refreshKeepAlive(this);
            if (ConnectionTask.activeId.get() != 0) {
                int delay = extras.getInt(strings[34], 0);
                String tcpTag = extras.getString(strings[40]);
                if (StringUtils.isEmpty(tcpTag)) {
                    handler.sendEmptyMessage(1005);
                } else {
                    if (delay != 0) {
                        handler.removeMessages(1005);
                        handler.removeMessages(1004);
                        handler.sendEmptyMessageDelayed(1004, delay);
                    } else {
                        handler.removeMessages(1005);
                        if (!handler.hasMessages(1004))
                            handler.sendEmptyMessage(1005);
                    }
                }
            } else {
                checkConnection();
            }
        } else if (strings[41].equals(action)) {
            // A CONNECTED state starts a connection when none is active and otherwise posts 1006;
            // any other state is only logged.
            SystemUtil.refreshKeepAlive(this);

            String connection_state = extras.getString(strings[39]);
            if (!StringUtils.isEmpty(connection_state)) {
                if (connection_state.equals(ConnectionState.CONNECTED.name())) {
                    Logger.debug();

                    if (ConnectionTask.activeId.get() == 0) {
                        checkConnection();
                    } else
                        handler.sendEmptyMessage(1006);
                } else {
                    Logger.debug();
                }
            } else {
                Logger.debug();
            }
        } else if (strings[56].equals(action)) {
            // Stores state 0 and starts a connection only if none is active.
            PushSettings.setState(getApplicationContext(), 0);
            if (ConnectionTask.activeId.get() == 0) {
                startConnection();
            } else
                Logger.debug();
            return START_STICKY;
        } else if (strings[47].equals(action)) {
            // Stores state 1, then reportAndStop tears down the connection and stops the service.
            PushSettings.setState(getApplicationContext(), 1);
            reportAndStop(extras.getString(strings[72]), JPushConstants.sdkVersion);
            return START_STICKY;
        } else if (strings[48].equals(action)) {
            // A null prefix returns at once, an empty one is logged, and only a prefix equal to
            // strings[38] reaches ActionHandler.
            String devicePackagePrefix = extras.getString(strings[32]);
            String deliverPackage = extras.getString(strings[73]);

            if (devicePackagePrefix == null)
                return START_STICKY;

            new StringBuilder(strings[55]).append(devicePackagePrefix).append(strings[57]).append(deliverPackage);
            Logger.verbose();
            if (StringUtils.isEmpty(devicePackagePrefix)) {
                Logger.verbose();
                return START_STICKY;
            }

            if (devicePackagePrefix.equals(strings[38])) {
                ActionHandler.getInstance().handle(getApplicationContext());
            } else {
                Logger.warn();
            }
            return START_STICKY;
        } else if (strings[31].equals(action)) {
            // Reads an int extra with default -1; both outcomes return without further action.
            if (extras.getInt(strings[62], -1) == -1)
                return START_STICKY;
            Logger.debug();
            return START_STICKY;
        } else if (strings[53].equals(action)) {
            // The connection is only started here; ConnectionTask runs on the executor, so it may
            // not be up when the send below runs.
            if (ConnectionTask.activeId.get() == 0) {
                startConnection();
            }
            String data = extras.getString(strings[49]);
            String encoded_data = extras.getString(strings[61]);
            long sequenceNumber = extras.getLong(strings[42], 0L);
            // At least one of the two strings must be present; whichever are present go into a
            // JSON object, with a missing sequence number read as 0.
            if (data == null && encoded_data == null)
                return START_STICKY;

            requestSender = ConnectionSender.getInstance(getApplicationContext(), handler);

            JSONObject jso = new JSONObject();
            try {
                if (data != null) {
                    jso.put(strings[49], data);
                }

                if (encoded_data != null) {
                    jso.put(strings[61], encoded_data);
                }

                String content = jso.toString();

                MessageRequest rq = new MessageRequest(sequenceNumber, JPushConstants.sdkVersion, content);

                // The request carries the SDK version and the JSON text, and is sent with a limit
                // of 20 * 1000.
                requestSender.send(rq, 20 * 1000);
                return START_STICKY;
            } catch (JSONException e) {
                new StringBuilder(strings[76]).append(e.getMessage());
            }
            // Reached only when building the JSON failed.
            Logger.warn();
            return START_STICKY;
        } else if (strings[29].equals(action)) {
            // Same handling as the earlier state-0 action: store state 0 and start a connection if
            // none is active.
            PushSettings.setState(getApplicationContext(), 0);
            if (ConnectionTask.activeId.get() == 0) {
                startConnection();
            } else
                Logger.debug();
            return START_STICKY;
        } else if (strings[59].equals(action) || strings[54].equals(action)) {
            return START_STICKY;
        } else if (strings[33].equals(action)) {
            // A missing command extra reads as 0 and falls to the default case, which does
            // nothing.
            int command = extras.getInt(strings[58]);
            new StringBuilder(strings[69]).append(command);
            Logger.verbose();

            switch (command) {
                case 1:
                    String tmpId = extras.getString(strings[70]);
                    String tmpVer = extras.getString(strings[50]);
                    PushSettings.setRegistrationInfo(getApplicationContext(), tmpId, tmpVer);
                    break;
                case 2:
                    int seq = extras.getInt(strings[36]);
                    int localSeq = SequenceHelper.getMaxId();
                    // Example: a local maximum id of 15 and an incoming seq of 10 give a gap of 5
                    // messages to resend; seq is stored either way.
                    if (seq < localSeq) {
                        int gap = localSeq - seq;
                        new StringBuilder(strings[64]).append(gap);
                        Logger.verbose();
                        CommandHandler.resendMessages(getApplicationContext(), gap);
                    }

                    PushSettings.setSequence(getApplicationContext(), seq);
                    break;
                case 3:
                    String timeConfig = extras.getString(strings[60]);
                    PushSettings.setTimeConfig(getApplicationContext(), timeConfig);
                    break;
                case 4:
                    String optionConfig = extras.getString(strings[74]);
                    PushSettings.setOptionConfig(getApplicationContext(), optionConfig);
                    break;
                case 5:
                    boolean isOpen = extras.getBoolean(strings[51]);
                    PushSettings.setQuietMode(getApplicationContext(), isOpen);
                    break;
                case 6:
                    JPushLocalNotification notification = (JPushLocalNotification) extras.getSerializable(strings[63]);
                    LocalNotificationManager.getInstance(getApplicationContext()).addNotification(getApplicationContext(), notification);
                    break;
                case 7:
                    long notiId = extras.getLong(strings[30]);
                    LocalNotificationManager.getInstance(getApplicationContext()).removeNotification(getApplicationContext(), notiId);
                    break;
                case 8:
                    LocalNotificationManager.getInstance(getApplicationContext()).clearNotifications(getApplicationContext());
                    break;
                case 9:
                    int msg_id = extras.getInt(strings[35]);
                    // The id is added only if it is new; when the highest known id is above the
                    // stored sequence, one id is polled and requested, and 0 means there was none
                    // to poll.
                    if (!SequenceHelper.hasId(msg_id))
                        SequenceHelper.addId(msg_id);
                    if (SequenceHelper.getMaxId() > PushSettings.getSequence(getApplicationContext())) {
                        int tmp = SequenceHelper.pollId();
                        if (tmp != 0)
                            CommandHandler.requestMessage(getApplicationContext(), tmp);
                    }
                    break;
                case 10:
                    CommandHandler.syncMessages(getApplicationContext());
                    break;
                case 11:
                    MessageHelper.process(getApplicationContext(), extras.getString(strings[52]));
                    break;
                default:
                    break;
            }
            return START_STICKY;
        } else {
            // Unknown actions are logged as warnings.
            new StringBuilder(strings[43]).append(action);
            Logger.warn();
            return START_STICKY;
        }

        // Only the two branches that call SystemUtil.refreshKeepAlive fall through to here; every
        // other branch returns earlier.
        SystemUtil.finishCommand();

        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Logs at error level, then keeps the default unbind behaviour.
        Logger.error();
        return super.onUnbind(intent);
    }
}
