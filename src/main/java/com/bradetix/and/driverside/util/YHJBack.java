/*
 * Callback interface that passes one uid string to its implementer.
 */
package com.bradetix.and.driverside.util;

public interface YHJBack {
    void getYHJBack(String uid);
}
