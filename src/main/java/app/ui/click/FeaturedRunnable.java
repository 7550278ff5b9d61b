/*
 * Runnable that delivers one ChannelRecommendResult to the fragment's onChannelRecommend when run.
 * Both are fixed at construction, so running it again repeats the same call with the same result.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;

import app.recommend.channel.ChannelRecommendResult;

public final class FeaturedRunnable implements Runnable {
    private final FeaturedFragment fragment;
    private final ChannelRecommendResult recommend;

    public FeaturedRunnable(FeaturedFragment featuredFragment, ChannelRecommendResult channelRecommendResult) {
        this.fragment = featuredFragment;
        this.recommend = channelRecommendResult;
    }

    @Override
    public final void run() {
        this.fragment.onChannelRecommend(this.recommend);
    }
}
