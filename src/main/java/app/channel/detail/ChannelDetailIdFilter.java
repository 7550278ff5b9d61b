/*
 * RxJava Predicate that casts each item to Long and returns the activity's hasCoverColor answer
 * for it. Items for which that answer is false are dropped from the stream.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import io.reactivex.functions.Predicate;

public final class ChannelDetailIdFilter implements Predicate {
    private final ChannelDetailActivity activity;

    public ChannelDetailIdFilter(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    @Override
    public boolean test(Object obj) throws Exception {
        return this.activity.hasCoverColor((Long) obj);
    }
}
