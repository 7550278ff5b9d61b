package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import java.util.Objects;

import app.radio.episode.load.EpisodesReducer;

import n3.rx.flow.a;
import n3.rx.flow.i;

public final class EpisodesReducer3 extends i<LoadedEpisodes, EpisodesReducer> {
    public EpisodesReducer3(LoadedEpisodes loadedEpisodes, EpisodesReducer episodesReducer) {
        super(loadedEpisodes, episodesReducer);
    }

    @Override // n3.a.a.a.i
    public void a(a event) {
        LoadedEpisodes loadedEpisodes;
        // The checks are separate ifs, so the last matching branch wins if an event matched
        // several.
        synchronized (this) {
            if (EpisodesReducer.LoadedAction.class.isAssignableFrom(event.getClass())) {
                loadedEpisodes = ((EpisodesReducer) this.c).upsert((LoadedEpisodes) this.b_3, (EpisodesReducer.LoadedAction) event);
            } else {
                // Null marks an event that no action matches; a is then not called.
                loadedEpisodes = null;
            }
            if (EpisodesReducer.FinishAction.class.isAssignableFrom(event.getClass())) {
                Objects.requireNonNull((EpisodesReducer) this.c);
                // FinishAction discards b_3 and starts again from new LoadedEpisodes().
                loadedEpisodes = new LoadedEpisodes();
            }
            if (EpisodesReducer.RemoveAction.class.isAssignableFrom(event.getClass())) {
                loadedEpisodes = ((EpisodesReducer) this.c).remove((LoadedEpisodes) this.b_3, (EpisodesReducer.RemoveAction) event);
            }
            // ResetAction is handled by finishLoading, and FinishAction by a new LoadedEpisodes.
            // Map actions by the class that is checked, not by the method name.
            if (EpisodesReducer.ResetAction.class.isAssignableFrom(event.getClass())) {
                loadedEpisodes = ((EpisodesReducer) this.c).finishLoading((LoadedEpisodes) this.b_3);
            }
            if (EpisodesReducer.LoadingAction.class.isAssignableFrom(event.getClass())) {
                loadedEpisodes = ((EpisodesReducer) this.c).startLoading((LoadedEpisodes) this.b_3);
            }
            if (EpisodesReducer.ErrorAction.class.isAssignableFrom(event.getClass())) {
                loadedEpisodes = ((EpisodesReducer) this.c).error((LoadedEpisodes) this.b_3, (EpisodesReducer.ErrorAction) event);
            }
            if (loadedEpisodes != null) {
                a(loadedEpisodes);
            }
        }
    }
}
