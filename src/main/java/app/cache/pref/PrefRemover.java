/*
 * Deletes one property's key from the given preferences and commits synchronously, so the removal
 * is written before accept returns.
 */
package app.cache.pref;

import android.content.SharedPreferences;

import io.reactivex.functions.Consumer;

public final class PrefRemover<T> implements Consumer<SharedPreferences> {
    public final PreferenceProperty config;

    public PrefRemover(PreferenceProperty config) {
        this.config = config;
    }

    @Override
    public void accept(final SharedPreferences sharedPreferences) {
        sharedPreferences.edit().remove(config.key).commit();
    }
}
