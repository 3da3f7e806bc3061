// Small working replacement for the remote config's container: the parameters (string values) and
// the time they were fetched.
package config;

import org.json.JSONObject;

public final class ConfigContainer {
    public final JSONObject configs;
    public final long fetchTime;

    public ConfigContainer(JSONObject configs, long fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }
}
