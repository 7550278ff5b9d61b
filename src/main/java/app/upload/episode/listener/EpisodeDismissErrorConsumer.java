/*
 * Stateless; hands each received Throwable to the static EpisodeUpdateActivity.logDismissError.
 */
package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import o3.a.i0.g;

public final class EpisodeDismissErrorConsumer implements g {
    /**
     * Single shared instance; the private constructor blocks any others.
     */
    public static final EpisodeDismissErrorConsumer INSTANCE = new EpisodeDismissErrorConsumer();

    private EpisodeDismissErrorConsumer() {
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        EpisodeUpdateActivity.logDismissError((Throwable) obj);
    }
}
