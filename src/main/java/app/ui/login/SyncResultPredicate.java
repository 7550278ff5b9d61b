package app.ui.login;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

import io.reactivex.functions.Predicate;

/**
 * Wraps SyncManager.isAtLeastDone so it can be used as an Rx predicate over Integer values.
 */
public final class SyncResultPredicate implements Predicate {
    private final SyncManager.Companion filter;

    public SyncResultPredicate(SyncManager.Companion filter) {
        this.filter = filter;
    }

    @Override
    public final boolean test(Object obj) {
        return this.filter.isAtLeastDone((Integer) obj);
    }
}
