/*
 * Routes each error Throwable from a stream to the static onDeleteError of the nested
 * DeleteResultListener type, so that method can serve as the error argument of a subscribe call.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment.DeleteResultListener;

import io.reactivex.functions.Consumer;

/**
 * Forwards delete errors to the delete result listener
 */
public final class ChannelErrorHandler implements Consumer<Throwable> {

    public static final ChannelErrorHandler INSTANCE = new ChannelErrorHandler();

    private ChannelErrorHandler() {
    }

    @Override
    public final void accept(Throwable throwable) throws Exception {
        DeleteResultListener.onDeleteError(throwable);
    }
}
