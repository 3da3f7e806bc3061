// Stand-in for the ads SDK's initialization flags: no network, no real ads.
package adcore;

public final class InitFlags {
    public static final InitFlags bgThreadInit = new InitFlags(false);
    public static final InitFlags bgExecutorInit = new InitFlags(false);

    private final boolean value;

    private InitFlags(boolean value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}
