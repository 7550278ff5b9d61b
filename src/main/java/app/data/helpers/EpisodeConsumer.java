/*
 * Resets each emitted Episode through the static EpisodeHelper.resetEpisode; the shared instance
 * keeps no state, so one object serves every stream.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeConsumer implements io.reactivex.functions.Consumer {
    public static final EpisodeConsumer instance = new EpisodeConsumer();

    private EpisodeConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        EpisodeHelper.resetEpisode((Episode) obj);
    }
}
