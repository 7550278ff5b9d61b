/*
 * Stateless error consumer: each Throwable goes to the static onProviderChannelsError, so one
 * shared INSTANCE serves every subscription and no fragment reference is held.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ChannelDetailFragment.onProviderChannelsError((java.lang.Throwable) obj);
    }
}
