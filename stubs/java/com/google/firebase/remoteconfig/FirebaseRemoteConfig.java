package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Remote Config (a config service, not to be had here): the members the app
 * calls. Values are the in-app defaults given to setDefaults; activate makes the defaults given so
 * far the active values, as a fetch that brought nothing new would. A key with no value reads as
 * false, 0 or "", as the service does. fetch brings the values of the config service: when the
 * server stand-in is set (system property welvilin.server), those it answers at config/remote, else
 * none; activate then makes the defaults and the fetched values the active ones.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> active = new HashMap<>();
    private final Map<String, Object> fetched = new HashMap<>();
    private static final Executor FETCHER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config-fetch");
        thread.setDaemon(true);
        return thread;
    });

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.putAll(values);
    }

    public synchronized Task<Boolean> activate() {
        Map<String, Object> next = new HashMap<>(defaults);
        next.putAll(fetched);
        boolean changed = !active.equals(next);
        active.clear();
        active.putAll(next);
        return Tasks.forResult(changed);
    }

    public Task<Void> fetch() {
        return Tasks.call(FETCHER, () -> {
            String root = System.getProperty("welvilin.server");
            Map<String, Object> values = new HashMap<>();
            if (root != null) {
                try (InputStreamReader in = new InputStreamReader(new URL(root + "config/remote").openStream(), StandardCharsets.UTF_8)) {
                    // Read as strings, as the service hands them: a number 5 stays "5" (not Gson's 5.0), so getLong reads 5.
                    values = new Gson().fromJson(in, new TypeToken<Map<String, String>>() { }.getType());
                }
            }
            synchronized (this) {
                fetched.clear();
                fetched.putAll(values);
            }
            return null;
        });
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return fetch();
    }

    private synchronized String value(String key) {
        Object value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }

    public long getLong(String key) {
        String value = value(key);
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }
}
