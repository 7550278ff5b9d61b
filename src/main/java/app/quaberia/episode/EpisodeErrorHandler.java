/*
 * Stateless error sink that forwards each Throwable from a stream to the static
 * QuaberiaChannelEpisodeFragment.onEpisodeError.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class EpisodeErrorHandler implements Consumer<Throwable> {

    /**
     * Single shared instance; the private constructor prevents others.
     */
    public static final EpisodeErrorHandler INSTANCE = new EpisodeErrorHandler();

    private EpisodeErrorHandler() {}

    @Override
    public final void accept(Throwable throwable) throws Exception {
        QuaberiaChannelEpisodeFragment.onEpisodeError(throwable);
    }
}
