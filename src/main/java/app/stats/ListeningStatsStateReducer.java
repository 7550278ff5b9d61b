/*
 * Reduces listening-stats updates: an incoming state replaces the current one unless it is an
 * error and the current state is cached or holds data, and any incoming non-null stats are also
 * written to the content cache under a fixed key.
 */
package app.stats;

import fm.welvilin.audio.radio.podcast.data.DataManager;

import app.cache.ContentCache;
import app.data.EmptyAction;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public final class ListeningStatsStateReducer {
    private static final String LISTENING_STATS_KEY = "_listening_stats";
    public final ContentCache mCache;

    public ListeningStatsStateReducer(ContentCache mCache) {
        this.mCache = mCache;
    }

    public static final class _UpdaterAction implements n3.rx.flow.Action {
        public final ListeningStatsState state;

        /**
         * Each action starts with a fresh state created with caching enabled.
         */
        public _UpdaterAction() {
            this.state = new ListeningStatsState(true);
        }
    }

    public static final class RefreshAction implements n3.rx.flow.Action {}

    public final ListeningStatsState update(
        ListeningStatsState state,
        _UpdaterAction action
    ) {
        ListeningStatsState s = action.state;

        // An error with a cached current state marks that state as errored and keeps it; an error
        // with uncached data keeps it unchanged; an error with neither falls through and returns
        // the error state.
        if (s.error) {
            if (state.cached) {
                state.setError(true);
                return state;
            } else if (state.state != null) {
                return state;
            }
        }

        // cache the result if it is valid
        if (s.state != null) {
            mCache.put(
                LISTENING_STATS_KEY,
                s
            );
        }

        return s;
    }

    public static final class LoadCacheAction implements n3.rx.flow.operators.AsyncAction {

        public LoadCacheAction(DataManager mDataManager) {
        }

        @Override
        public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            return Observable.just(new EmptyAction());
        }
    }
}
