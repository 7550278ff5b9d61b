/*
 * Stateless; hands each received Throwable to the static EpisodeUpdateActivity.logStaticError.
 */
package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import o3.a.i0.g;

public final class EpisodeStaticErrorConsumer implements g {
    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final EpisodeStaticErrorConsumer INSTANCE = new EpisodeStaticErrorConsumer();

    private EpisodeStaticErrorConsumer() {
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        EpisodeUpdateActivity.logStaticError((Throwable) obj);
    }
}
