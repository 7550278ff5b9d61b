/*
 * Consumer of stream errors that passes each Throwable unchanged to the static
 * QuaberiaChannelEpisodeFragment.onDownloadError, keeping no state of its own.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class ChannelErrorLogger implements Consumer<Throwable> {

    public static final ChannelErrorLogger INSTANCE = new ChannelErrorLogger();

    private ChannelErrorLogger() {}

    @Override
    public void accept(Throwable throwable) throws Exception {
        QuaberiaChannelEpisodeFragment.onDownloadError(throwable);
    }
}
