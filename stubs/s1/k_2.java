// Stand-in for the ads SDK's load error: no network, no real ads.
package s1;

public final class k_2 {
    // The error code (0: no connection).
    public final int b;

    public k_2(int b) {
        this.b = b;
    }
}
