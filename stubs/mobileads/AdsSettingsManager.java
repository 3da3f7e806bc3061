// Stand-in for the ads SDK's settings manager and its service: no network, no real ads.
package mobileads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import adcore.AdapterCallback;
import ads.RequestSettings;

public final class AdsSettingsManager {
    private static final AdsSettingsManager INSTANCE = new AdsSettingsManager();

    public final Object listenerLock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<InitListener> listeners = new ArrayList<>();
    public final RequestSettings requestSettings = new RequestSettings();
    public Service service;

    public static AdsSettingsManager getInstance() {
        return INSTANCE;
    }

    /** Tells the queued listeners, each once. */
    public void notifyInitialized() {
        List<InitListener> queued = new ArrayList<>(listeners);
        listeners.clear();
        for (InitListener listener : queued) {
            listener.onInitializationComplete();
        }
    }

    public void connectService(Context context) {
        if (service == null) {
            service = new Service();
        }
    }

    public void initializeOnCurrentThread(Context context) {
        // The stand-in service has nothing to start: it reports completion at once.
        if (service != null && service.initCallback != null) {
            service.initCallback.onInitialized();
        }
    }

    public static final class Service {
        public InitCallback initCallback;

        public void setInitCallback(InitCallback callback) throws RemoteException {
            initCallback = callback;
        }

        public void setAdapterCallback(AdapterCallback callback) throws RemoteException {
            // No mediation adapters in the stand-in.
        }

        public void setRequestConfiguration(RequestConfigParcel configuration) throws RemoteException {
            // No requests leave the stand-in.
        }
    }
}
