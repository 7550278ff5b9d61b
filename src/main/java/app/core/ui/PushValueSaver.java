package app.core.ui;

import io.reactivex.functions.Action;

/** Stores a push message's key under its id in the preferences file (run off the main thread). */
public final class PushValueSaver implements Action {
    public final AppPreferences preferences;
    public final String id;
    public final String key;

    public PushValueSaver(AppPreferences preferences, String id, String key) {
        this.preferences = preferences;
        this.id = id;
        this.key = key;
    }

    @Override
    public void run() {
        preferences.preferences.edit().putString(id, key).apply();
    }
}
