// Stand-in for Baidu Trace SDK's LocRequest (real-time location query).
package com.baidu.trace.api.entity;

public class LocRequest {
    private final long serviceId;

    public LocRequest(long serviceId) {
        this.serviceId = serviceId;
    }
}
