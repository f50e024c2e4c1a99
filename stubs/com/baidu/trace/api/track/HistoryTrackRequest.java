// Stand-in for Baidu Trace SDK's HistoryTrackRequest (times in seconds; pages start at 1).
package com.baidu.trace.api.track;

public class HistoryTrackRequest extends TrackRangeRequest {
    private long serviceId;
    private int pageSize = 100;
    private int pageIndex = 1;

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
