/*
 * Forwards each Throwable it receives to the static QuaberiaChannelEpisodeFragment.onSyncError, so
 * that method can be the error callback of a subscription.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class SyncErrorHandler implements Consumer<Throwable> {

    public static final SyncErrorHandler INSTANCE = new SyncErrorHandler();

    private SyncErrorHandler() {}

    @Override
    public final void accept(Throwable throwable) throws Exception {
        QuaberiaChannelEpisodeFragment.onSyncError(throwable);
    }
}
