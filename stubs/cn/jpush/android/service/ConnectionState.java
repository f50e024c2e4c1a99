// Stand-in for the JPush SDK's connection states (the SDK runtime can't be had here).
package cn.jpush.android.service;

public enum ConnectionState {
    CONNECTED,
    DISCONNECTED
}
