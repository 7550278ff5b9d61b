/*
 * RxJava consumer that casts each emitted item to ChannelRecommendAction and passes it to the
 * fragment's onRecommendLoaded; an item of another type fails the cast with ClassCastException.
 */
package app.channel.detail.listeners;

import app.data.recommend.channel.ChannelRecommendAction;
import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {
    private final ChannelDetailFragment fragment;

    public ResultConsumer(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onRecommendLoaded((ChannelRecommendAction) obj);
    }
}
