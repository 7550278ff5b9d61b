/*
 * Cache-state wrapper for a channel recommendation bundle: one constructor passes the bundle with
 * false, the other passes only a boolean flag to the base.
 */
package app.recommend.channel;

import androidx.annotation.NonNull;

import app.cache.CacheEntryState;

import fm.welvilin.audio.radio.podcast.data.model.recommend.ChannelRecommendBundle;

public class ChannelRecommendResult extends CacheEntryState<ChannelRecommendBundle> {
    public ChannelRecommendResult() {
    }

    public ChannelRecommendResult(@NonNull ChannelRecommendBundle channelRecommendBundle, int i) {
        super(channelRecommendBundle, false);
    }

    public ChannelRecommendResult(boolean z, int i) {
        super(z);
    }
}
