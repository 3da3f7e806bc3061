// Small working replacement for a network-type observer: it keeps the last type it was given.
package app.worker;

public final class NetworkTypeObserver {
    public volatile int networkType;

    public static void updateNetworkType(int type, NetworkTypeObserver observer) {
        observer.networkType = type;
    }
}
