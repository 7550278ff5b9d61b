package app.cache.pref;

import android.content.SharedPreferences;

import o3.a.i0.g;

public final class PrefRemover<T> implements g<SharedPreferences> {
    public final PreferenceProperty config;

    public PrefRemover(PreferenceProperty config) {
        this.config = config;
    }

    @Override
    public void accept(final SharedPreferences sharedPreferences) {
        // commit writes the removal to storage before returning, unlike the apply used for writes.
        sharedPreferences.edit().remove(config.key).commit();
    }
}
