/*
 * RxJava Consumer that casts each emitted item to Long and passes it to the activity's
 * updateRevealColor. An item of any other type fails with ClassCastException before that call.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import io.reactivex.functions.Consumer;

public final class ChannelDetailIdConsumer implements Consumer {
    private final ChannelDetailActivity activity;

    public ChannelDetailIdConsumer(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.updateRevealColor((Long) obj);
    }
}
