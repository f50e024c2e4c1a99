// Stand-in for Baidu Trace SDK's CacheTrackInfo (points of an entity not yet uploaded).
package com.baidu.trace.api.track;

public class CacheTrackInfo {
    private final String entityName;
    private final int total;

    public CacheTrackInfo(String entityName, int total) {
        this.entityName = entityName;
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
