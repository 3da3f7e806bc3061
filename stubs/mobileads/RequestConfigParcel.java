// Stand-in for the ads SDK's request configuration parcel: no network, no real ads.
package mobileads;

import ads.RequestSettings;

public final class RequestConfigParcel {

    /**
     * The settings are dropped here, while the ads SDK's parcel carries the request
     * configuration's values.
     */
    public RequestConfigParcel(RequestSettings settings) {
    }
}
