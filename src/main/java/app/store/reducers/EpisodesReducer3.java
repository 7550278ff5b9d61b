/*
 * Applies episode-list events to a held LoadedEpisodes state under a lock. Load, remove, finish,
 * start-loading and error events are passed with the current value to methods on the
 * EpisodesReducer helper held as key. A reset builds an empty LoadedEpisodes, and any non-null
 * result becomes the new value through setValue.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import java.util.Objects;

import app.radio.episode.load.EpisodesReducer;

import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class EpisodesReducer3 extends Subject<LoadedEpisodes, EpisodesReducer> {
    public EpisodesReducer3(LoadedEpisodes loadedEpisodes, EpisodesReducer episodesReducer) {
        super(loadedEpisodes, episodesReducer);
    }

    @Override // n3.rx.flow.Subject
    public void handle(Event event) {
        LoadedEpisodes loadedEpisodes;
        synchronized (this) {
            // The else sets null, the marker for no update. Each later check can still replace it,
            // so the last matching check decides the result.
            if (EpisodesReducer.LoadedAction.class.isAssignableFrom(event.getClass())) {
                loadedEpisodes = ((EpisodesReducer) this.key).upsert((LoadedEpisodes) this.value, (EpisodesReducer.LoadedAction) event);
            } else {
                loadedEpisodes = null;
            }
            if (EpisodesReducer.ResetAction.class.isAssignableFrom(event.getClass())) {
                // Fails with NullPointerException when the helper is null, though reset never uses
                // it.
                Objects.requireNonNull((EpisodesReducer) this.key);
                // ResetAction discards value and starts again from new LoadedEpisodes().
                loadedEpisodes = new LoadedEpisodes();
            }
            if (EpisodesReducer.RemoveAction.class.isAssignableFrom(event.getClass())) {
                loadedEpisodes = ((EpisodesReducer) this.key).remove((LoadedEpisodes) this.value, (EpisodesReducer.RemoveAction) event);
            }
            // FinishAction is handled by finishLoading, and ResetAction by a new LoadedEpisodes.
            // Map actions by the class that is checked, not by the method name.
            if (EpisodesReducer.FinishAction.class.isAssignableFrom(event.getClass())) {
                loadedEpisodes = ((EpisodesReducer) this.key).finishLoading((LoadedEpisodes) this.value);
            }
            if (EpisodesReducer.LoadingAction.class.isAssignableFrom(event.getClass())) {
                loadedEpisodes = ((EpisodesReducer) this.key).startLoading((LoadedEpisodes) this.value);
            }
            if (EpisodesReducer.ErrorAction.class.isAssignableFrom(event.getClass())) {
                loadedEpisodes = ((EpisodesReducer) this.key).error((LoadedEpisodes) this.value, (EpisodesReducer.ErrorAction) event);
            }
            // Events matching no check, and helper calls that return null, leave value unchanged.
            if (loadedEpisodes != null) {
                setValue(loadedEpisodes);
            }
        }
    }
}
