// Small working replacement for the remote config's cache: one container, kept in memory and in a
// file of the app's files directory, so it survives a restart.
package config;

import android.content.Context;

import concurrent.TaskCalls;


import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import tasks.TaskImpl;

public final class ConfigCache {
    public final File file;
    public final Executor executor;
    private ConfigContainer container;

    public ConfigCache(Context context, String fileName, Executor executor) {
        this.file = new File(context.getFilesDir(), fileName);
        this.executor = executor;
    }

    /** Reads on the executor; the task's result is the container or null. */
    public TaskImpl get() {
        return TaskCalls.call(this::read, executor);
    }

    public synchronized ConfigContainer read() {
        if (container == null && file.exists()) {
            try {
                JSONObject json = new JSONObject(Files.readString(file.toPath()));
                container = new ConfigContainer(json.getJSONObject("values"), json.getLong("fetchTime"));
            } catch (Exception e) {
                return null;
            }
        }
        return container;
    }

    public synchronized void put(ConfigContainer value) throws Exception {
        Files.writeString(file.toPath(), new JSONObject().put("values", value.configs).put("fetchTime", value.fetchTime).toString());
        container = value;
    }
}
