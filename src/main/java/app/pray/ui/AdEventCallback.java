package app.pray.ui;

import android.os.RemoteException;

import b2.f0_2;

import com.google.ads.mediation.AbstractAdViewAdapter;

import app.worker.fl;
import app.worker.qn;

/**
 * kind is fixed by the constructor used: 0 pairs AppOpenAdManager with an AdCallback, and 1 pairs
 * the adapter with a qn listener.
 */
public final class AdEventCallback extends c.b_2 {
    public final int kind;
    public final Object target;
    public final Object owner;

    public AdEventCallback(AbstractAdViewAdapter target, d2.j_2 owner) {
        super(6);
        kind = 1;
        this.target = target;
        this.owner = owner;
    }

    public AdEventCallback(AppOpenAdManager owner, AdCallback target) {
        super(6);
        kind = 0;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void h() {
        switch(kind) {
            case 0:
                AppOpenAdManager manager = (AppOpenAdManager) owner;
                // Clearing the ad and the showing flag lets showAd load or show again.
                manager.appOpenAd = null;
                manager.showing = false;
                // Set only on this path, not in i(); once it is set, showAd no longer starts
                // loads.
                u2.a_2.i = true;
                ((AdCallback) target).onComplete();
                break;
            default:
                qn listener = (qn) owner;
                u2.a_2.i("#008 Must be called on the main UI thread.");
                f0_2.e("Adapter called onAdClosed.");

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((fl) listener.q).p();
                } catch (RemoteException e) {
                    f0_2.l("#007 Could not call remote method.", e);
                }
        }

    }

    @Override
    public final void i() {
        switch(kind) {
            case 0:
                AppOpenAdManager manager = (AppOpenAdManager) owner;
                manager.appOpenAd = null;
                manager.showing = false;
                ((AdCallback) target).onComplete();
                break;
            default:
                break;

        }

    }

    @Override
    public final void j() {
        switch(kind) {
            case 0:
                break;
            default:
                // owner is declared as d2.j_2 but cast to qn here; any other runtime type throws
                // ClassCastException.
                qn listener = (qn) owner;
                u2.a_2.i("#008 Must be called on the main UI thread.");
                f0_2.e("Adapter called onAdOpened.");

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((fl) listener.q).n();
                } catch (RemoteException e) {
                    f0_2.l("#007 Could not call remote method.", e);
                }

        }

    }
}
