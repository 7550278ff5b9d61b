/*
 * Error consumer for an RxJava subscription that hands each Throwable to the static
 * QuaberiaChannelEpisodeFragment.onDataError.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class DataErrorHandler implements Consumer<Throwable> {

    /**
     * One shared, stateless instance.
     */
    public static final DataErrorHandler INSTANCE = new DataErrorHandler();

    private DataErrorHandler() {}

    @Override
    public final void accept(Throwable throwable) throws Exception {
        QuaberiaChannelEpisodeFragment.onDataError(throwable);
    }
}
