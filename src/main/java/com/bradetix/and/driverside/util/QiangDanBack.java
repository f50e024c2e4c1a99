/*
 * Callback interface that passes one uid string to its implementer.
 */
package com.bradetix.and.driverside.util;

public interface QiangDanBack {
    void getClickBack(String uid);
}
