// Stand-in for the JPush SDK's set of received message sequence ids (the SDK runtime can't be had here).
package cn.jpush.android.helpers;

import java.util.TreeSet;

public final class SequenceHelper {
    private static final TreeSet<Integer> ids = new TreeSet<>();

    public static synchronized int getMaxId() {
        return ids.isEmpty() ? 0 : ids.last();
    }

    public static synchronized boolean hasId(int id) {
        return ids.contains(id);
    }

    public static synchronized void addId(int id) {
        ids.add(id);
    }

    /** Takes out the lowest id, 0 when there is none. */
    public static synchronized int pollId() {
        Integer id = ids.pollFirst();
        return id == null ? 0 : id;
    }
}
