/*
 * Maps a successfully loaded Episode to an UpdateAction that carries it. LoadAsyncAction uses the
 * shared INSTANCE in its map step, and a null episode fails the parameter check.
 */
package app.radio.episode.load;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeToUpdateAction implements Function<Episode, EpisodeReducer.UpdateAction> {

    public static final EpisodeToUpdateAction INSTANCE = new EpisodeToUpdateAction();

    @Override
    public final EpisodeReducer.UpdateAction apply(Episode episode) {
        Intrinsics.checkParameterIsNotNull(episode, "it");
        return new EpisodeReducer.UpdateAction(episode);
    }
}
