/*
 * Declares the app's custom push-message permission name as a constant.
 */
package com.bradetix.and.driverside;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bradetix.and.driverside.permission.JPUSH_MESSAGE";
    }
}
