/*
 * Callback interface that hands its implementer a result string and a code string.
 */
package com.bradetix.and.driverside.util;

public interface UserBack {
    void getUserBack(String result,String code);
}
