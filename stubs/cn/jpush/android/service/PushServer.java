// Stand-in for the JPush push server: an in-memory server that takes connections and answers heartbeats.
package cn.jpush.android.service;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class PushServer {
    /** While false the server takes no connection and answers no heartbeat. */
    public static volatile boolean reachable = true;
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
        return reachable && open.contains(connectionId);
    }
}
