/*
 * Wraps an eid-to-status map in a StatusUpdateAction, the form that the reducer's reduce method
 * merges into the loaded episodes.
 */
package app.radio.episode.load;

import app.sync.state.PlaybackState2;

import java.util.Map;

public final class StatusMapToUpdateMapper<T, R> implements io.reactivex.functions.Function<Map<String, PlaybackState2>, EpisodeStatusReducer.StatusUpdateAction> {
    public static final StatusMapToUpdateMapper instance = new StatusMapToUpdateMapper();

    @Override
    public EpisodeStatusReducer.StatusUpdateAction apply(Map<String, PlaybackState2> map) {
        return new EpisodeStatusReducer.StatusUpdateAction(map);
    }
}
