/*
 * Predicate that keeps an emitted Integer only when the wrapped SyncManager.SyncFilter's matches
 * method returns true for it.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

public class SyncFilterPredicate implements io.reactivex.functions.Predicate {
    private final SyncManager.SyncFilter manager;

    public SyncFilterPredicate(SyncManager.SyncFilter manager) {
        this.manager = manager;
    }

    @Override public boolean test(Object o) {
        return manager.matches((Integer) o);
    }
}
