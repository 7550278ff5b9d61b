/*
 * When a channel row's subscribe animation ends, this reports the subscribe action through the
 * adapter's listener. It then schedules a reset: after 200 ms a ChannelViewHolderResetRunnable
 * calls back into resetSubscribeTag here and clears the row's subscribe-view tag. The adapter,
 * view, summary and holder are captured once at construction and never reassigned.
 */
package app.ui.click;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedChannelVListAdapter;
import fm.welvilin.audiobook.radio.podcastz.R;

public class ChannelSubscribeAnimationListener extends AnimatorListenerAdapter {

    public final FeaturedChannelVListAdapter adapter;
    public final View view;
    public final Summary summary;
    public final FeaturedChannelVListAdapter.ChannelViewHolder holder;

    public ChannelSubscribeAnimationListener(FeaturedChannelVListAdapter featuredChannelVListAdapter, View view, Summary summary, FeaturedChannelVListAdapter.ChannelViewHolder channelViewHolder) {
        this.adapter = featuredChannelVListAdapter;
        this.view = view;
        this.summary = summary;
        this.holder = channelViewHolder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FeaturedChannelVListAdapter adapter = this.adapter;

        // The path is the summary's URI with "/sub/service" appended, so a URI ending in
        // /channel/7 becomes /channel/7/sub/service. The summary's title is passed as the third
        // argument.
        adapter.listener.onAction(
                this.view,
                this.summary.getUri() + "/sub/service",
                this.summary.getTitle()
        );
        final FeaturedChannelVListAdapter.ChannelViewHolder channelViewHolder = this.holder;
        // The reset is posted on subscribeView's own message queue and runs after at least 200 ms,
        // not inside this callback. Until then the tag keeps whatever value it held.
        channelViewHolder.subscribeView.postDelayed(new ChannelViewHolderResetRunnable(channelViewHolder), 200L);
    }

    // Clears the subscribe view's tag once the delayed reset runs
    public static void resetSubscribeTag(FeaturedChannelVListAdapter.ChannelViewHolder channelViewHolder) {
        // Writes a boxed false under the R.id.akq key, replacing any earlier value stored under
        // that key on subscribeView.
        channelViewHolder.subscribeView.setTag(R.id.akq,
                Boolean.valueOf(false));
    }
}
