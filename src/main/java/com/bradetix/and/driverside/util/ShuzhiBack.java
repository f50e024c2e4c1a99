/*
 * Callback interface that delivers a money value as a string.
 */
package com.bradetix.and.driverside.util;

public interface ShuzhiBack {
    void getShuzhiBack(String money);
}
