// Small working replacement for the remote config's fetch step: after the cache read, keeps a
// container fetched less than minimumInterval seconds ago, else GETs the config JSON from the
// server and stores it in the fetched cache. A failed GET fails the task.
package fetch;

import config.ConfigContainer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import tasks.Continuation;
import tasks.TaskImpl;

public final class FetchContinuation implements Continuation {
    public final FetchHandler handler;
    public final long minimumInterval;

    public FetchContinuation(FetchHandler handler, long minimumInterval) {
        this.handler = handler;
        this.minimumInterval = minimumInterval;
    }

    @Override
    public TaskImpl then(TaskImpl cacheRead) throws Exception {
        long now = System.currentTimeMillis();
        ConfigContainer cached = (ConfigContainer) cacheRead.getResult();
        if (cached != null && now - cached.fetchTime < minimumInterval * 1000) return TaskImpl.forResult(cached);
        if (handler.configUrl == null) throw new IOException("No string resource remote_config_url");
        // No connect or read timeout is set, so the zero defaults wait without limit, while the
        // library applies its fetch timeout.
        HttpURLConnection connection = (HttpURLConnection) new URL(handler.configUrl).openConnection();
        ConfigContainer fetched;
        try (InputStream in = connection.getInputStream()) {
            fetched = new ConfigContainer(new JSONObject(new String(in.readAllBytes(), "UTF-8")), now);
        } finally {
            connection.disconnect();
        }
        handler.cacheClient.put(fetched);
        handler.metadata.prefs.edit().putLong("last_fetch_time_in_millis", now).commit();
        return TaskImpl.forResult(fetched);
    }
}
