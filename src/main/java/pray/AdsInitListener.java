/*
 * Empty listener: the end of initialization runs no code here.
 */
package pray;

import mobileads.InitListener;

/**
 * The app's listener for the end of the ads SDK's initialization. The app needs nothing from it.
 */
public final class AdsInitListener implements InitListener {

    @Override
    public void onInitializationComplete() {
    }
}
