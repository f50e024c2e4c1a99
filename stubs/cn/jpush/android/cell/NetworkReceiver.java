// Stand-in for the JPush SDK's scan-result receiver: hands fresh Wi-Fi results to LocationProvider.
package cn.jpush.android.cell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkReceiver extends BroadcastReceiver {
    private final LocationProvider provider;

    public NetworkReceiver(LocationProvider provider, byte unused) {
        this.provider = provider;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        provider.setCellData(provider.wifiScanner.getScanResults());
        provider.wifiScanPending = false;
    }
}
