/*
 * Casts each received object to Episode and hands it to the episode update activity's
 * onEpisodeLoaded.
 */
package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import o3.a.i0.g;

public final class EpisodeDataConsumer implements g {
    private final EpisodeUpdateActivity activity;

    public EpisodeDataConsumer(EpisodeUpdateActivity episodeUpdateActivity) {
        this.activity = episodeUpdateActivity;
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        // A value of another type fails the cast with ClassCastException, which accept may throw.
        this.activity.onEpisodeLoaded((Episode) obj);
    }
}
