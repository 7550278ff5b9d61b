/*
 * Adapts the activity's onChannelLoaded to an RxJava Consumer. Each emitted item is cast to
 * ChannelActions2 and passed on, so an item of another type fails with ClassCastException before
 * the activity sees it.
 */
package app.channel.detail;

import app.channel.reducer.ChannelActions2;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import io.reactivex.functions.Consumer;

public final class ChannelDetailActionConsumer implements Consumer {
    private final ChannelDetailActivity activity;

    public ChannelDetailActionConsumer(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    @Override
    public void accept(Object obj) {
        this.activity.onChannelLoaded((ChannelActions2) obj);
    }
}
