// Small working replacement for the remote config's activate step: copies the fetched container into
// the activated cache when it is newer; the result is whether it did.
package config;


import tasks.SuccessContinuation;
import tasks.TaskImpl;

public final class ActivateContinuation implements SuccessContinuation {
    public final RemoteConfig config;

    public ActivateContinuation(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public TaskImpl then(Object ignored) throws Exception {
        ConfigContainer fetched = config.fetchHandler.cacheClient.read();
        ConfigContainer activated = config.parameterHandler.activatedCache.read();
        if (fetched == null || (activated != null && fetched.fetchTime <= activated.fetchTime)) {
            return TaskImpl.forResult(Boolean.FALSE);
        }
        config.parameterHandler.activatedCache.put(fetched);
        return TaskImpl.forResult(Boolean.TRUE);
    }
}
