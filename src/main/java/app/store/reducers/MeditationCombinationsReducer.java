/*
 * Keeps the meditation combination list state in step with the key's cache entry
 * "meditation_combinations" under this object's lock: loading reads that entry and updating writes
 * it.
 */
package app.store.reducers;

import app.store.meditation.MeditationCombinationListStateReducer;
import fm.welvilin.audio.radio.podcast.data.store.meditation.MeditationCombinationListState;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class MeditationCombinationsReducer extends Subject<MeditationCombinationListState, MeditationCombinationListStateReducer> {

    public MeditationCombinationsReducer(MeditationCombinationListState meditationCombinationListState, MeditationCombinationListStateReducer meditationCombinationListStateReducer) {
        super(meditationCombinationListState, meditationCombinationListStateReducer);
    }

    @Override
    public void handle(Event event) {
        synchronized (this) {
            MeditationCombinationListState meditationCombinationListState = null;
            if (MeditationCombinationListStateReducer.LoadCacheAction.class.isAssignableFrom(event.getClass())) {
                MeditationCombinationListState current = this.value;
                meditationCombinationListState = this.key.mCache.get("meditation_combinations", MeditationCombinationListState.class);
                // With no cached entry, a new state built from the current value is used, so this
                // branch always sets a value.
                if (meditationCombinationListState == null) {
                    meditationCombinationListState = new MeditationCombinationListState(current);
                }
            }
            if (MeditationCombinationListStateReducer.UpdateAction.class.isAssignableFrom(event.getClass())) {
                MeditationCombinationListStateReducer.UpdateAction action = (MeditationCombinationListStateReducer.UpdateAction) event;
                // An empty update is not written to the cache, yet the value itself still becomes
                // the empty state. Example: after an empty update nothing is shown, but a later
                // LoadCacheAction restores the last non-empty combinations from the cache.
                if (!action.state.isEmpty()) {
                    this.key.mCache.put("meditation_combinations", action.state);
                }
                meditationCombinationListState = new MeditationCombinationListState(action.state);
            }
            if (meditationCombinationListState != null) {
                setValue(meditationCombinationListState);
            }
        }
    }
}
