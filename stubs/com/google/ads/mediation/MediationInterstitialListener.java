// Stand-in for the ads SDK's mediation listener type: no network, no real ads.
package com.google.ads.mediation;

public interface MediationInterstitialListener {
}
