// Stand-in for the ads SDK's ad request: no network, no real ads.
package ads;

import support.CallRegistry;

public final class AdLoadRequest {

    public AdLoadRequest(CallRegistry builder) {
        // The stand-in loaders read nothing from the request.
    }
}
