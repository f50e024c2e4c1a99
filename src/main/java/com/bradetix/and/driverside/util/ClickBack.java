package com.bradetix.and.driverside.util;

/**
 * Callbacks from the trip panels to the host activity.
 */
public interface ClickBack {
    /**
     * Both callbacks carry the id of the order the panel action is about.
     */
    void getClickBack(String orderId);

    void getWaitforBack(String orderId, String pd);
}
