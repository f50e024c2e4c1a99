/*
 * Contract for event-bus messages: each one supplies its command string.
 */
package com.bradetix.and.driverside;

public interface EventBusCommond {

    /**
     * eventBus命令
     */
    String ActionCommond();
}
