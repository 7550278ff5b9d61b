/*
 * MaybeOnSubscribe that hands the MaybeEmitter to the activity's onEpisodePurchased. Each
 * subscription to the resulting Maybe runs this again, and that method decides whether success,
 * completion or an error is emitted.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public final class ChannelDetailSubscribeEmitter implements MaybeOnSubscribe {
    private final ChannelDetailActivity activity;

    public ChannelDetailSubscribeEmitter(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    @Override
    public void subscribe(MaybeEmitter emitter) throws Exception {
        this.activity.onEpisodePurchased(emitter);
    }
}
