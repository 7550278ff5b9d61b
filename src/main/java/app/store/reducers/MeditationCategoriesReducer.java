/*
 * Maintains the meditation categories list state, backed by the key's cache entry
 * "meditation_categories", under this object's lock. An updater action falls back to the cached
 * list when the held one is empty. A load action stores good results in the cache and flags
 * failures on the held state.
 */
package app.store.reducers;

import app.store.meditation.MeditationCategoriesListState;
import app.store.meditation.MeditationCategoriesListStateReducer;
import java.util.Collection;
import java.util.List;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class MeditationCategoriesReducer extends Subject<MeditationCategoriesListState, MeditationCategoriesListStateReducer> {

    public MeditationCategoriesReducer(MeditationCategoriesListState meditationCategoriesListState, MeditationCategoriesListStateReducer meditationCategoriesListStateReducer) {
        super(meditationCategoriesListState, meditationCategoriesListStateReducer);
    }

    @Override
    public void handle(Event event) {
        synchronized (this) {
            MeditationCategoriesListState meditationCategoriesListState = null;
            if (MeditationCategoriesListStateReducer._UpdaterAction.class.isAssignableFrom(event.getClass())) {
                meditationCategoriesListState = this.value;
                // Reads the held state without a null check, so this branch needs a value to have
                // been set before.
                Collection data = (List) meditationCategoriesListState.state;
                // fall back to the cached categories when nothing is loaded yet
                if (data == null || data.isEmpty()) {
                    MeditationCategoriesListState cached = this.key.mCache.get("meditation_categories", MeditationCategoriesListState.class);
                    if (cached != null) {
                        // When the cache has nothing either, the current empty state is set again
                        // unchanged.
                        meditationCategoriesListState = cached;
                    }
                }
            }
            if (MeditationCategoriesListStateReducer._LoadCacheAction.class.isAssignableFrom(event.getClass())) {
                MeditationCategoriesListStateReducer._LoadCacheAction action = (MeditationCategoriesListStateReducer._LoadCacheAction) event;
                meditationCategoriesListState = this.value;
                MeditationCategoriesListState result = action.state;
                // Example: a result with no error and three categories is cached and becomes the
                // value. An error result, or one whose list is null or empty, is dropped, and the
                // held state gets its error flag set in place instead.
                if (!result.error) {
                    List data = (List) result.state;
                    if (data != null && !data.isEmpty()) {
                        this.key.mCache.put("meditation_categories", result);
                        meditationCategoriesListState = result;
                    } else {
                        meditationCategoriesListState.setError(true);
                    }
                } else {
                    meditationCategoriesListState.setError(true);
                }
            }
            if (meditationCategoriesListState != null) {
                setValue(meditationCategoriesListState);
            }
        }
    }
}
