/*
 * Writes one property's value into the preferences passed in, or clears it when the value is null.
 * To clear, the key is first dropped from PreferenceHolder.CACHE, and the removal then runs on a
 * fresh preferences lookup from the holder, not on the instance passed in.
 */
package app.cache.pref;

import android.content.SharedPreferences;

import fm.welvilin.local.data.PreferenceHolder;

import app.live.room.setup.broadcaster.CollectionUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

/**
 * Stores the value under the property's key, or removes the key when the value is null.
 */
public final class PrefWriter<T> implements Consumer<SharedPreferences> {
    public final PreferenceProperty config;
    public final T value;
    public final PreferenceHolder holder;

    public PrefWriter(PreferenceProperty config, T value, PreferenceHolder holder) {
        this.config = config;
        this.value = value;
        this.holder = holder;
    }

    @Override
    public void accept(final SharedPreferences sharedPreferences) {
        if (this.value == null) {
            PreferenceHolder.CACHE.remove(this.config.key);
            Single<SharedPreferences> prefsSingle = holder.getSharedPreferences();
            // The removal is delivered on PreferenceHolder.SCHEDULER and its errors are swallowed,
            // so accept may return before the key is gone.
            prefsSingle.observeOn(PreferenceHolder.SCHEDULER).subscribe(new PrefRemover(this.config), IgnoreErrorConsumer.instance);
            return;
        }
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        CollectionUtils.putValue(edit, this.config.valueClass, this.value, this.config.key);
        // apply() writes to disk asynchronously, unlike the commit() that PrefRemover uses.
        edit.apply();
    }
}
