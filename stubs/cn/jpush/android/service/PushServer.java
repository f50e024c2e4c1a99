// Stand-in for the JPush push server: an in-memory server that takes connections, answers heartbeats and keeps what it is sent.
package cn.jpush.android.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class PushServer {
    /** While false the server takes no connection and answers no heartbeat. */
    public static volatile boolean reachable = true;
    /** What the server was sent, oldest first. */
    public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private static final AtomicLong lastId = new AtomicLong();
    private static final Set<Long> open = Collections.synchronizedSet(new HashSet<Long>());

    /** Opens a connection; its id, or 0 when the server can't be reached. */
    static long connect() {
        if (!reachable) {
            return 0L;
        }
        long id = lastId.incrementAndGet();
        open.add(id);
        return id;
    }

    static void close(long connectionId) {
        open.remove(connectionId);
    }

    /** Takes a heartbeat; true when the server answers it. */
    static boolean heartbeat(long connectionId, long requestId) {
        if (!reachable || !open.contains(connectionId)) {
            return false;
        }
        received.add("heartbeat " + connectionId + " " + requestId);
        return true;
    }

    static void data(long connectionId, byte[] data) {
        if (reachable && open.contains(connectionId)) {
            received.add("data " + connectionId + " " + data.length);
        }
    }

    public static void message(long sequence, String content) {
        received.add("message " + sequence + " " + content);
    }

    public static void command(String name, int value) {
        received.add(name + " " + value);
    }

    public static void report(String messageId, int code) {
        received.add("report " + messageId + " " + code);
    }
}
