/*
 * Static flags shared across screens: whether ads are on, whether the main screen is gone, and two
 * once-only markers, one for the update prompt and one for the app-open ad.
 */
package ads;

/**
 * Shared ad state: ads stay on until a coin is spent; isDestroyed follows MainActivity. The update
 * prompt is offered at most once, and no app-open ad is loaded after one has been shown.
 */
public final class AdState {
    public static boolean adsEnabled = true;
    public static boolean isDestroyed;
    public static boolean updatePromptHandled;
    public static boolean appOpenAdShown;
}
