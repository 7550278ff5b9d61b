/*
 * Stateless consumer sending each Throwable to the static onRecommendError; a single shared
 * INSTANCE is enough because nothing is stored per subscription.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer implements Consumer {
    public static final LoadErrorConsumer INSTANCE = new LoadErrorConsumer();

    private LoadErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ChannelDetailFragment.onRecommendError((java.lang.Throwable) obj);
    }
}
