// Stand-in for the ads SDK's mediation listener: no network, no real ads.
package app.worker;

public final class qn implements d2.j_2 {
    // The host's listener (an fl).
    public final Object q;

    public qn(Object q) {
        this.q = q;
    }
}
