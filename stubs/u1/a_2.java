// Stand-in for the ads SDK's load callback: no network, no real ads.
package u1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public abstract class a_2 {

    // Load failed.
    public void h(s1.k_2 error) {
    }

    // Ad loaded.
    public void i(Object ad) {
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
                i(ad);
            } else {
                h(new s1.k_2(0));
            }
        });
    }
}
