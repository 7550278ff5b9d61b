/*
 * For rows of SummaryListAdapter, this runs the same end-of-animation subscribe flow as
 * ChannelSubscribeAnimationListener. When the animation ends, it opens the summary's subscribe
 * path through the adapter's uriHandler. It then posts the nested runnable, which clears the row's
 * subscribe-view tag 200 ms later through resetSubscribeTag. All four fields are set once at
 * construction.
 */
package app.ui.click;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.SummaryListAdapter;
import fm.welvilin.audiobook.radio.podcastz.R;

public class SummaryChannelSubscribeAnimationListener extends AnimatorListenerAdapter {

    public final SummaryListAdapter adapter;
    public final View view;
    public final Summary summary;
    public final SummaryListAdapter.ChannelViewHolder holder;

    public SummaryChannelSubscribeAnimationListener(SummaryListAdapter summaryListAdapter, View view, Summary summary, SummaryListAdapter.ChannelViewHolder channelViewHolder) {
        this.adapter = summaryListAdapter;
        this.view = view;
        this.summary = summary;
        this.holder = channelViewHolder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SummaryListAdapter adapter = this.adapter;

        // The opened path is the summary's URI with "/sub/service" appended, so a URI ending in
        // /channel/7 becomes /channel/7/sub/service. The summary's title is passed alongside it.
        adapter.uriHandler.open(this.view, this.summary.getUri() + "/sub/service", this.summary.getTitle());
        final SummaryListAdapter.ChannelViewHolder channelViewHolder = this.holder;
        // Posting on subscribeView queues the reset on that view's message queue, to run after at
        // least 200 ms. The tag keeps its current value until the runnable fires.
        channelViewHolder.subscribeView.postDelayed(new SummaryChannelViewHolderResetRunnable(channelViewHolder), 200L);
    }

    // Clears the subscribe view's tag once the delayed reset runs
    public static void resetSubscribeTag(SummaryListAdapter.ChannelViewHolder channelViewHolder) {
        // Stores a boxed false under the R.id.akq key, overwriting any earlier value kept under
        // that key on subscribeView.
        channelViewHolder.subscribeView.setTag(R.id.akq,
                Boolean.valueOf(false));
    }

    /** Clears the row's subscribe tag once the delayed reset runs (onAnimationEnd posts it). */
    public static final class SummaryChannelViewHolderResetRunnable implements Runnable {
        /**
         * The row whose subscribe tag this runnable resets, fixed when onAnimationEnd creates it.
         */
        private final SummaryListAdapter.ChannelViewHolder holder;

        public SummaryChannelViewHolderResetRunnable(SummaryListAdapter.ChannelViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void run() {
            // Delegates to the outer class's static resetSubscribeTag for this holder.
            resetSubscribeTag(holder);
        }
    }
}
