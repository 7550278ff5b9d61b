/*
 * Casts each received object to Integer and passes it to the episode update activity's
 * onIdReceived.
 */
package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import o3.a.i0.g;

public final class EpisodeIdConsumer implements g {
    private final EpisodeUpdateActivity activity;

    public EpisodeIdConsumer(EpisodeUpdateActivity episodeUpdateActivity) {
        this.activity = episodeUpdateActivity;
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        // Any value that is not an Integer fails the cast first.
        this.activity.onIdReceived((Integer) obj);
    }
}
