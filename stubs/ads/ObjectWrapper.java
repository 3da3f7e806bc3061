// Stand-in for the ads SDK's object wrapper: no network, no real ads.
package ads;

public final class ObjectWrapper {

    public ObjectWrapper(Object wrapped) {
        // The stand-in shows nothing on screen, so it keeps nothing.
    }
}
