// Stand-in for the ads SDK's mediation banner adapter: no network, no real ads.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
