/*
 * Passes each Episode emitted to it to NetworkDetailActivity.onEpisodeLoaded; the value is cast to
 * Episode, so any other type throws ClassCastException.
 */
package app.network.ui;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import o3.a.i0.g;

public final class EpisodeConsumer implements g {
    private final NetworkDetailActivity activity;

    public EpisodeConsumer(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) {
        this.activity.onEpisodeLoaded((Episode) obj);
    }
}
