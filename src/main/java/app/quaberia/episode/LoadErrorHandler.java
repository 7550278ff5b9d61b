/*
 * Error consumer that forwards every Throwable to the static
 * QuaberiaChannelEpisodeFragment.onLoadError.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class LoadErrorHandler implements Consumer<Throwable> {

    /**
     * Shared instance; the private constructor prevents others.
     */
    public static final LoadErrorHandler INSTANCE = new LoadErrorHandler();

    private LoadErrorHandler() {
    }

    @Override
    public final void accept(Throwable throwable) throws Exception {
        QuaberiaChannelEpisodeFragment.onLoadError(throwable);
    }
}
