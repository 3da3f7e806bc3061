// Small working replacement: refines network type 5 (4G) from the display info; 5G override types give 10.
package app.worker;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeObserver observer;

    public NetworkTypeCallback(NetworkTypeObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        boolean is5g = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == 4 // OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        NetworkTypeObserver.updateNetworkType(is5g ? 10 : 5, observer);
    }
}
