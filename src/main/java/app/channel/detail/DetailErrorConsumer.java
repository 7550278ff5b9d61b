/*
 * Shared stateless RxJava consumer that casts each error to Throwable and passes it to the static
 * ChannelDetailActivity.logChannelStateError; it keeps no per-activity state.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;

import io.reactivex.functions.Consumer;

public final class DetailErrorConsumer implements Consumer {
    public final static DetailErrorConsumer INSTANCE;

    static {
        INSTANCE = new DetailErrorConsumer();
    }

    private DetailErrorConsumer() {
    }

    @Override public final void accept(Object throwable) throws Exception {
        ChannelDetailActivity.logChannelStateError((Throwable)throwable);
    }
}
