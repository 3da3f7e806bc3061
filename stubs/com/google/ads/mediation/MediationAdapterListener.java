// Stand-in for the ads SDK's mediation host listener: no network, no real ads.
package com.google.ads.mediation;

import android.os.RemoteException;

public interface MediationAdapterListener {
    void onAdClosed() throws RemoteException;

    void onAdOpened() throws RemoteException;
}
