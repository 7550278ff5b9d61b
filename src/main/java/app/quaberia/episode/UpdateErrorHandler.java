/*
 * Error consumer that passes every Throwable to the static
 * QuaberiaChannelEpisodeFragment.onUpdateError and keeps no state.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class UpdateErrorHandler implements Consumer<Throwable> {

    /**
     * Shared instance; construction is private.
     */
    public static final UpdateErrorHandler INSTANCE = new UpdateErrorHandler();

    private UpdateErrorHandler() {}

    @Override
    public final void accept(Throwable throwable) throws Exception {
        QuaberiaChannelEpisodeFragment.onUpdateError(throwable);
    }
}
