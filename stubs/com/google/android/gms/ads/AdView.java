// Stand-in for the ads SDK's banner view: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(ads.AdLoadRequest request) {
        // The stand-in banner fetches nothing and stays empty; it reports to no one.
    }
}
