package ads;

/**
 * Shared ad state: ads stay on until a coin is spent; isDestroyed follows MainActivity.
 */
public final class AdState {
    public static boolean adsEnabled = true;
    public static boolean isDestroyed;
}
