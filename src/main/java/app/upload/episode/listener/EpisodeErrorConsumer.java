/*
 * Stateless; passes each received Throwable to the static EpisodeUpdateActivity.logError.
 */
package app.upload.episode.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

import o3.a.i0.g;

public final class EpisodeErrorConsumer implements g {
    /**
     * Only instance of this class, shared by every caller.
     */
    public static final EpisodeErrorConsumer INSTANCE = new EpisodeErrorConsumer();

    private EpisodeErrorConsumer() {
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        EpisodeUpdateActivity.logError((Throwable) obj);
    }
}
