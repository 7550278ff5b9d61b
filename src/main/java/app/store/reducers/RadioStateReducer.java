/*
 * Holds the top radios state under synchronized(this). A placeholder event restores the state
 * cached under a key that key.buildCacheKey derives from region, category, page and page size,
 * falling back to an empty state. A result event is merged into the current value by
 * key.resolveBundle. Only non-null results are passed to setValue.
 */
package app.store.reducers;

import app.radio.query.RadioEpisodeState;
import app.radio.query.TopRadiosRepository;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class RadioStateReducer extends Subject<RadioEpisodeState, TopRadiosRepository> {
    public RadioStateReducer(RadioEpisodeState state, TopRadiosRepository key) {
        super(state, key);
    }

    @Override
    public void handle(Event message) {
        synchronized (this) {
            RadioEpisodeState result = null;
            Class<?> clazz = message.getClass();
            if (TopRadiosRepository.TopRadiosPlaceholder.class.isAssignableFrom(clazz)) {
                TopRadiosRepository.TopRadiosPlaceholder placeholder = (TopRadiosRepository.TopRadiosPlaceholder) message;
                result = key.cache.get(key.buildCacheKey(placeholder.region, placeholder.category, placeholder.page, placeholder.pageSize), RadioEpisodeState.class);
                // falls back to an empty state when nothing is cached
                if (result == null) {
                    result = new RadioEpisodeState();
                }
            }
            // Checked after the placeholder branch, so a message of both types keeps
            // resolveBundle's result.
            if(TopRadiosRepository.TopRadiosResult.class.isAssignableFrom(clazz)) {
                result = key.resolveBundle(value, (TopRadiosRepository.TopRadiosResult) message);
            }
            if (result != null) {
                setValue(result);
            }
        }
    }
}
