// Stand-in for the ads SDK's reward item: no network, no real ads.
package app.worker;

public final class d8 {
    // The reward (an fp).
    public final Object q;

    public d8(Object q) {
        this.q = q;
    }
}
