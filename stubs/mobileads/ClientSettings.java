// Stand-in for the ads SDK's client flag settings: no network, no real ads.
package mobileads;

import java.util.HashMap;
import java.util.Map;

public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();

    // Flag name -> value (Boolean); filled by AdConfig.initialize.
    public final Map<String, Object> flags = new HashMap<>();
}
