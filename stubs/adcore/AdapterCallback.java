// Stand-in for the ads SDK's mediation adapter callback: no network, no real ads.
package adcore;

public final class AdapterCallback {
}
