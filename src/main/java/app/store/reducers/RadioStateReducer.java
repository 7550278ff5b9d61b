package app.store.reducers;

import app.radio.query.RadioEpisodeState;
import app.radio.query.TopRadiosRepository;
import n3.rx.flow.a;
import n3.rx.flow.i;

public final class RadioStateReducer extends i<RadioEpisodeState, TopRadiosRepository> {
    public RadioStateReducer(RadioEpisodeState state, TopRadiosRepository key) {
        super(state, key);
    }

    @Override
    public void a(a message) {
        synchronized (this) {
            RadioEpisodeState result = null;
            Class<?> clazz = message.getClass();
            if (TopRadiosRepository.TopRadiosPlaceholder.class.isAssignableFrom(clazz)) {
                TopRadiosRepository.TopRadiosPlaceholder placeholder = (TopRadiosRepository.TopRadiosPlaceholder) message;
                // The key is built from country, category, skip and limit, so each filter and page
                // combination is cached separately.
                result = c.cache.get(c.cacheKey(placeholder.country, placeholder.category, placeholder.skip, placeholder.limit), RadioEpisodeState.class);
                // falls back to an empty state when nothing is cached
                if (result == null) {
                    result = new RadioEpisodeState();
                }
            }
            if(TopRadiosRepository.TopRadiosResult.class.isAssignableFrom(clazz)) {
                // Checked after the placeholder branch, so a result wins if a message matches both
                // types.
                result = c.resolveBundle(b_3, (TopRadiosRepository.TopRadiosResult) message);
            }
            if (result != null) {
                a(result);
            }
        }
    }
}
