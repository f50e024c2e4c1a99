package com.bradetix.and.driverside;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 asks the system class loader for android.os.Build, which under Robolectric is the uninstrumented android-all
 * jar whose static initialiser cannot run; RxJava then behaves as on a plain JVM, as it would if it found no Android.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {
    /**
     * The empty body replaces the static initializer, so its static fields stay at JVM defaults.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }
}
