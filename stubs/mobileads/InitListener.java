// Stand-in for the ads SDK's initialization listener: no network, no real ads.
package mobileads;

public interface InitListener {
    /**
     * No status is passed here, while the ads SDK's listener receives an initialization status.
     */
    void onInitializationComplete();
}
