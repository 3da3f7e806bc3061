// Stand-in for the ads SDK's object wrapper: no network, no real ads.
package v2;

public final class b_2 {

    public b_2(Object wrapped) {
        // The stand-in shows nothing on screen, so it keeps nothing.
    }
}
