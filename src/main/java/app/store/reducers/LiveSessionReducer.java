/*
 * Maintains an EpisodeResult from episode events under this object's lock. An update action merges
 * its payload into a copy built from value. A reset action replaces the state with a fresh empty
 * result. Other events publish nothing.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import app.radio.episode.load.EpisodeReducer;
import app.radio.episode.load.EpisodeResult;

public final class LiveSessionReducer extends n3.rx.flow.Subject<EpisodeResult, EpisodeReducer> {
    public LiveSessionReducer(EpisodeResult initial, EpisodeReducer key) {
        super(initial, key);
    }

    @Override
    public void handle(n3.rx.flow.Event event) {
        synchronized (this) {
            EpisodeResult result = null;
            if (EpisodeReducer.UpdateAction.class.isAssignableFrom(event.getClass())) {
                EpisodeReducer.UpdateAction action = (EpisodeReducer.UpdateAction) event;
                // Built from value, so a payload with a null value or null error keeps what value held
                // for that field.
                result = new EpisodeResult(value);
                // This local Episode named value shadows the inherited field, so until the end of
                // this block value means the payload's episode, not the held state.
                Episode value = action.state.value;
                if (value != null) {
                    result.value = value;
                }
                Throwable error = action.state.error;
                // When the payload has both an episode and an error, both are applied to the same
                // result.
                if (error != null) {
                    result.setError(error);
                }
            }
            if (EpisodeReducer.ResetAction.class.isAssignableFrom(event.getClass())) {
                // A reset ignores value completely.
                result = new EpisodeResult();
            }
            // Only the update and reset actions set result, so only they reach setValue.
            if (result != null) {
                setValue(result);
            }
        }
    }
}
