/*
 * Routes each Throwable it receives to the activity's onInfoError. Handling happens there; accept
 * itself adds no logic, and an argument that is not a Throwable fails the cast.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import io.reactivex.functions.Consumer;

public final class ChannelDetailErrorConsumer implements Consumer {
    private final ChannelDetailActivity activity;

    public ChannelDetailErrorConsumer(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.activity.onInfoError((Throwable) obj);
    }
}
