/*
 * RxJava predicate over map entries that keeps an entry only when the sync manager's provider
 * registry returns a provider for its String key and the captured map also contains that key.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

import java.util.Map;

import app.sync.push.model.SyncProvider;

public final class DictEntryFilter<T> implements io.reactivex.functions.Predicate {
    public final Map $dict;
    public final SyncManager $syncManager;

    public DictEntryFilter(SyncManager syncManager, Map map) {
        this.$syncManager = syncManager;
        this.$dict = map;
    }

    @Override
    public boolean test(Object o) {
        Map.Entry it = (Map.Entry) o;
        SyncProvider provider = this.$syncManager.providerRegistry.getProvider((String) it.getKey());
        if (provider != null) {
            provider.getName();
        }
        // The entry is dropped if the key is unknown to the registry, or if it is known there but
        // absent from the map.
        if (provider == null || !this.$dict.containsKey(it.getKey())) {
            return false;
        }
        return true;
    }
}
