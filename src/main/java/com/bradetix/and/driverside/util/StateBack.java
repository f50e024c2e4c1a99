/*
 * Callback interface that hands its implementer one state id string.
 */
package com.bradetix.and.driverside.util;

public interface StateBack {
    void getStateBack(String statid);
}
