// Stand-in for the ads SDK's request configuration: no network, no real ads.
package ads;

public final class RequestSettings {
    // -1: unset.
    public int primaryTag = -1;
    public int secondaryTag = -1;
}
