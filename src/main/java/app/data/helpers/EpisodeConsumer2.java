/*
 * Stateless Consumer, shared through INSTANCE, that casts each emission to Episode and passes it
 * to the static EpisodeHelper.resetCachedEpisode.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import io.reactivex.functions.Consumer;

public final class EpisodeConsumer2 implements Consumer {
    public static final EpisodeConsumer2 INSTANCE = new EpisodeConsumer2();

    private EpisodeConsumer2() {}

    @Override
    public final void accept(Object obj) throws Exception {
        EpisodeHelper.resetCachedEpisode((Episode) obj);
    }
}
