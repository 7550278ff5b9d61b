/*
 * RxJava Consumer that forwards each emitted item to the activity's refreshSubscription without
 * any cast. Items of any type, including null, therefore reach the activity unchanged.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import io.reactivex.functions.Consumer;

public final class ChannelDetailObjectConsumer implements Consumer {
    private final ChannelDetailActivity activity;

    public ChannelDetailObjectConsumer(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.refreshSubscription(obj);
    }
}
