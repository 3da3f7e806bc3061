/*
 * One-method notice that an app-open ad step has finished.
 */
package app.pray.ui;

/**
 * Told when an app-open ad is done with: dismissed, failed to show, or not available.
 */
public interface AdCallback {
    void onComplete();
}
