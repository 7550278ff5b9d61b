/*
 * Takes each value delivered to this RxJava Consumer as an Episode and passes it to the activity's
 * onEpisodeSaved.
 */
package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import io.reactivex.functions.Consumer;

public final class EpisodeSaveConsumer implements Consumer {
    private final EpisodeUpdateActivity activity;

    public EpisodeSaveConsumer(EpisodeUpdateActivity episodeUpdateActivity) {
        this.activity = episodeUpdateActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        // A value of any other type fails the cast with ClassCastException, which accept is
        // allowed to throw.
        this.activity.onEpisodeSaved((Episode) obj);
    }
}
