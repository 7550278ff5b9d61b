/*
 * Holds the radio genre list state under synchronized(this), backed by the key.cache entry
 * "radio_genres". A placeholder event restores the cached state, or an empty one. A result event
 * either marks loading or, once finished, replaces the state and caches it if it has data.
 */
package app.store.reducers;

import app.radio.query.RadioGenresRepository;
import app.radio.query.RadioGenresState;
import n3.rx.flow.Action;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class RadioGenreListReducer extends Subject<RadioGenresState, RadioGenresRepository> {
    public RadioGenreListReducer(RadioGenresState state, RadioGenresRepository key) {
        super(state, key);
    }

    @Override
    public void handle(Event message) {
        synchronized (this) {
            RadioGenresState result = null;
            Class<?> clazz = message.getClass();

            if (RadioGenresRepository.RadioGenresPlaceholder.class.isAssignableFrom(clazz)) {
                result = key.cache.get("radio_genres", RadioGenresState.class);
                // falls back to an empty state when nothing is cached
                if (result == null) {
                    result = new RadioGenresState();
                }
            }
            if (RadioGenresRepository.RadioGenresResult.class.isAssignableFrom(clazz)) {
                result = value;
                RadioGenresState genres = ((RadioGenresRepository.RadioGenresResult) message).state;
                // For a loading result, a cached incoming state only sets the loading flag on the
                // current object and keeps its data. An uncached one swaps in a fresh
                // RadioGenresState built with true.
                if (genres.loading) {
                    if (genres.cached) {
                        result.loading = true;
                    } else {
                        result = new RadioGenresState(true);
                    }
                } else {
                    // only results with data are cached
                    if (genres.state != null) {
                        key.cache.put("radio_genres", genres);
                    }
                    // Finished results replace the state even when their state field is null;
                    // those are just not cached.
                    result = genres;
                }
            }
            if (result != null) {
                setValue(result);
            }
        }
    }
}
