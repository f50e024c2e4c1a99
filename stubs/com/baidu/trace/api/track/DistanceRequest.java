// Stand-in for Baidu Trace SDK's DistanceRequest (times in seconds).
package com.baidu.trace.api.track;

public class DistanceRequest extends TrackRangeRequest {
    private final int tag;
    private final long serviceId;

    public DistanceRequest(int tag, long serviceId, String entityName) {
        this.tag = tag;
        this.serviceId = serviceId;
        this.entityName = entityName;
    }
}
