/*
 * Stateless consumer that hands each Throwable to the static ChannelDetailFragment.logError; one
 * shared INSTANCE, created once, is reused by every subscription.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import io.reactivex.functions.Consumer;

public final class RefreshErrorConsumer implements Consumer {
    public static final RefreshErrorConsumer INSTANCE = new RefreshErrorConsumer();

    private RefreshErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ChannelDetailFragment.logError((java.lang.Throwable) obj);
    }
}
