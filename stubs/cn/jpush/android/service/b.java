// Stand-in for the JPush SDK's network flag (the SDK runtime can't be had here).
package cn.jpush.android.service;

public final class b {
    /** Whether the network is up, as last broadcast. */
    public static boolean b;
}
