/*
 * Cache entry state holding one channel recommendation bundle; the boolean constructor passes an
 * empty flag to the superclass instead of a bundle.
 */
package app.data.recommend.channel;

import androidx.annotation.NonNull;

import app.cache.CacheEntryState;

import fm.welvilin.audio.radio.podcast.data.model.recommend.ChannelRecommendBundle;

public class ChannelRecommendAction extends CacheEntryState<ChannelRecommendBundle> {

    public ChannelRecommendAction() {}

    public ChannelRecommendAction(@NonNull ChannelRecommendBundle bundle) {
        super(bundle, false);
    }

    public ChannelRecommendAction(boolean empty) {
        super(empty);
    }

}
