/*
 * Replaces the loaded radio episodes with a new LoadedRadioEpisodes that wraps the list carried by
 * each LoadedRadioEpisodes2 event, under this object's lock.
 */
package app.store.reducers;

import app.radio.episode.load.LikeContent;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedRadioEpisodes;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class LoadedRadioEpisodesReducer extends Subject<LoadedRadioEpisodes, LikeContent> {

    public LoadedRadioEpisodesReducer(LoadedRadioEpisodes loadedRadioEpisodes, LikeContent loadRadioEpisodeReducer) {
        super(loadedRadioEpisodes, loadRadioEpisodeReducer);
    }

    @Override
    public void handle(Event event) {
        synchronized (this) {
            LoadedRadioEpisodes loadedRadioEpisodes = null;
            if (LikeContent.LoadedRadioEpisodes2.class.isAssignableFrom(event.getClass())) {
                LikeContent.LoadedRadioEpisodes2 action = (LikeContent.LoadedRadioEpisodes2) event;
                action.episodes.size();
                // Nothing is merged with the held value: every matching event discards the
                // previous episodes and keeps only the action's list.
                loadedRadioEpisodes = new LoadedRadioEpisodes(action.episodes);
            }
            if (loadedRadioEpisodes != null) {
                setValue(loadedRadioEpisodes);
            }
        }
    }
}
