/*
 * Takes a loaded channel result, saves the channel on the posts activity and rebuilds the header
 * from the header view, the current episode and that channel. It needs the activity to already
 * hold its header view and episode. A missing one, or a result without a value, ends in a
 * NullPointerException.
 */
package comment.posts;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity;

import app.data.store.channel.ChannelResult;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelUpdateConsumer<T> implements Consumer<ChannelResult> {
    public final EpisodePostsActivity activity;
    
    public ChannelUpdateConsumer(final EpisodePostsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void accept(final ChannelResult channelResult) {
        final EpisodePostsActivity activity = this.activity;
        final Object value = channelResult.value;
        if (value == null) {
            Intrinsics.throwNpe();
        }
        // The channel is stored on the activity before the header is built, so later header
        // rebuilds after an episode loads can pass it along.
        final Channel channel = activity.mChannel = (Channel) value;
        final View headerView = activity.mHeaderView;
        if (headerView == null) {
            Intrinsics.throwNpe();
        }
        final Episode episode = activity.mEpisode;
        if (episode == null) {
            Intrinsics.throwNpe();
        }
        EpisodePostsActivity.access$initHeader(activity, headerView, episode, channel);
    }
}
