// Stand-in for the JPush SDK's phone-state listener: keeps CellCollector's signal strength current.
package cn.jpush.android.cell;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public class CellStateListener extends PhoneStateListener {
    private final CellCollector collector;

    public CellStateListener(CellCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        collector.signalStrength = signalStrength.getGsmSignalStrength();
    }
}
