// Stand-in for the ads SDK's load error: no network, no real ads.
package ads;

public final class LoadAdError {
    // The error code (0: no connection).
    public final int code;

    public LoadAdError(int code) {
        this.code = code;
    }
}
