package app.stats;

import fm.welvilin.audio.radio.podcast.data.DataManager;

import app.cache.StateCache;
import app.data.EmptyAction;

import o3.a.s;

@n3.a.a.a.k.a
public final class ListeningStatsStateReducer {
    private static final String LISTENING_STATS_KEY = "_listening_stats";
    public final StateCache mCache;

    public ListeningStatsStateReducer(StateCache mCache) {
        this.mCache = mCache;
    }

    public static final class _UpdaterAction implements n3.a.a.a.a {
        public final ListeningStatsState state;

        public _UpdaterAction() {
            // Updates built this way always ask for caching.
            this.state = new ListeningStatsState(true);
        }
    }

    public static final class RefreshAction implements n3.a.a.a.a {}

    /**
     * If the incoming state has an error, a cached old state is kept and marked as failed. An
     * uncached old state that holds data is returned unchanged. Otherwise the incoming state
     * replaces it. An errored incoming state that has data is still cached.
     */
    public final ListeningStatsState update(
        ListeningStatsState state,
        _UpdaterAction action
    ) {
        ListeningStatsState s = action.state;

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

    public static final class LoadCacheAction implements n3.a.a.a.l.a {

        public LoadCacheAction(DataManager mDataManager) {
        }

        @Override
        public s<n3.a.a.a.a> a(n3.a.a.a.c dispatcher) {
            return s.d(new EmptyAction());
        }
    }
}
