// Stand-in for Baidu Trace SDK's Trace (the trace service id and the entity whose track is gathered).
package com.baidu.trace;

import android.app.Notification;

public class Trace {
    private final long serviceId;
    private String entityName;
    private Notification notification;

    public Trace(long serviceId, String entityName) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }
}
