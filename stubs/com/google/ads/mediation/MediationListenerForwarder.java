// Stand-in for the ads SDK's mediation listener: no network, no real ads.
package com.google.ads.mediation;

public final class MediationListenerForwarder implements MediationInterstitialListener {
    public final MediationAdapterListener adapterListener;

    public MediationListenerForwarder(MediationAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }
}
