// Stand-in for Firebase Remote Config and its server (out of reach): fetch takes the values last published here, activate makes them current.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The console's side is publish(): what a start or a test publishes is what the next fetch brings.
 * A key with no activated value reads as the static default of its type (the app sets no in-app
 * defaults): false or "". Task listeners run on the main thread.
 */
public final class FirebaseRemoteConfig {
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    /** The values on the server, as the console last published them. */
    private static volatile Map<String, String> published = Collections.emptyMap();

    private volatile Map<String, String> fetched = Collections.emptyMap();
    private volatile Map<String, String> active = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The console publishes a new template: it replaces the server's values, each kept as its string form. */
    public static void publish(Map<String, ?> values) {
        Map<String, String> template = new HashMap<>();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            template.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        published = Collections.unmodifiableMap(template);
    }

    /** Brings the published values; they count only once activated. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        fetched = published;
        return Tasks.forResult(null);
    }

    /** True when the fetched values differ from the active ones and replace them. */
    public synchronized Task<Boolean> activate() {
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    /** "true", "1", "yes", "on" ... are true; anything else, or no value, is false. */
    public boolean getBoolean(String key) {
        String value = value(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "1":
            case "true":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    private String value(String key) {
        return active.get(key);
    }
}
