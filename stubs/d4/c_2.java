// Small working replacement for the remote config's container: the parameters (string values) and
// the time they were fetched.
package d4;

import org.json.JSONObject;

public final class c_2 {
    public final JSONObject b;
    public final long fetchTime;

    public c_2(JSONObject values, long fetchTime) {
        this.b = values;
        this.fetchTime = fetchTime;
    }
}
