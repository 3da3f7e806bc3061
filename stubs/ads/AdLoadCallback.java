// Stand-in for the ads SDK's load callback: no network, no real ads.
package ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(Object ad) {
    }

    /**
     * Answers a stand-in load on the main thread: the ad when the device reports a connection,
     * else a load error with code 0.
     */
    @SuppressWarnings("deprecation")
    public final void deliver(Context context, Object ad) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnectedOrConnecting();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                onAdLoaded(ad);
            } else {
                onAdFailedToLoad(new LoadAdError(0));
            }
        });
    }
}
