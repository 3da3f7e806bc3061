// Stand-in for the ads SDK's initialization callback: no network, no real ads.
package mobileads;

public final class InitCallback {
    private final AdsSettingsManager manager;

    public InitCallback(AdsSettingsManager manager) {
        this.manager = manager;
    }

    /** Marks the manager initialized and tells its listeners. */
    public void onInitialized() {
        synchronized (manager.listenerLock) {
            manager.initializing = false;
            manager.initialized = true;
            manager.notifyInitialized();
        }
    }
}
