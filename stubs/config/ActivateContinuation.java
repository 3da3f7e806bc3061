// Small working replacement for the remote config's activate step: copies the fetched container into
// the activated cache when it is newer; the result is whether it did.
package config;

import d4.c_2;

import tasks.SuccessContinuation;
import tasks.TaskImpl;

public final class ActivateContinuation implements SuccessContinuation {
    public final RemoteConfig config;

    public ActivateContinuation(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public TaskImpl then(Object ignored) throws Exception {
        c_2 fetched = config.fetchHandler.cacheClient.read();
        c_2 activated = config.f.c.read();
        if (fetched == null || (activated != null && fetched.fetchTime <= activated.fetchTime)) {
            return TaskImpl.forResult(Boolean.FALSE);
        }
        config.f.c.put(fetched);
        return TaskImpl.forResult(Boolean.TRUE);
    }
}
