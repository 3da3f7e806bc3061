/*
 * Forwards full-screen ad events to one of two receivers. For the app-open ad, it clears
 * AppOpenAdManager's ad and showing flag when the ad is dismissed or fails to show, then calls the
 * AdCallback so the caller can continue. For the mediation adapter, it reports opening and closing
 * to the forwarder's adapter listener on the main thread. A failure to show is ignored for the
 * adapter, and the opening is ignored for the app-open ad.
 */
package app.pray.ui;

import android.os.RemoteException;

import ads.AdState;
import ads.FullScreenContentCallback;
import ads.ObjectWrapper;
import ads.Preconditions;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.ads.mediation.MediationListenerForwarder;

import logging.AdLog;

/**
 * kind is fixed by the constructor used: 0 pairs AppOpenAdManager with an AdCallback, and 1 pairs
 * the adapter with a MediationListenerForwarder.
 */
public final class AdEventCallback extends FullScreenContentCallback {
    public final int kind;
    public final Object target;
    public final Object owner;

    public AdEventCallback(AbstractAdViewAdapter target, MediationInterstitialListener owner) {
        kind = 1;
        this.target = target;
        this.owner = owner;
    }

    public AdEventCallback(AppOpenAdManager owner, AdCallback target) {
        kind = 0;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch(kind) {
            case 0:
                AppOpenAdManager manager = (AppOpenAdManager) owner;
                manager.appOpenAd = null;
                // Resetting showing lets showAd present another ad; while it stays true, showAd
                // returns at once on every call.
                manager.showing = false;
                // Set only on this path, not on a failure to show; once it is set, showAd no longer
                // starts loads.
                AdState.appOpenAdShown = true;
                ((AdCallback) target).onComplete();
                break;
            default:
                MediationListenerForwarder listener = (MediationListenerForwarder) owner;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.info("Adapter called onAdClosed.");

                // A RemoteException from the adapter listener is logged and swallowed, so the
                // event is dropped rather than thrown back to the ad.
                try {
                    listener.adapterListener.onAdClosed();
                } catch (RemoteException e) {
                    AdLog.warn("#007 Could not call remote method.", e);
                }
        }

    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        switch(kind) {
            case 0:
                AppOpenAdManager manager = (AppOpenAdManager) owner;
                manager.appOpenAd = null;
                manager.showing = false;
                ((AdCallback) target).onComplete();
                break;
            // For the adapter, a failure to show is not passed on to the listener.
            default:
                break;

        }

    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch(kind) {
            case 0:
                // AppOpenAdManager already set showing before presenting, so nothing more is
                // needed when the ad appears.
                break;
            default:
                // owner is declared as a MediationInterstitialListener but cast to a
                // MediationListenerForwarder here; any other runtime type throws ClassCastException.
                MediationListenerForwarder listener = (MediationListenerForwarder) owner;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.info("Adapter called onAdOpened.");

                try {
                    listener.adapterListener.onAdOpened();
                } catch (RemoteException e) {
                    AdLog.warn("#007 Could not call remote method.", e);
                }

        }

    }
}
