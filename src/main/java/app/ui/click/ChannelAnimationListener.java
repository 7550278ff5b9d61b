/*
 * Animation update listener that passes each ValueAnimator frame, together with the
 * ChannelViewHolder captured at construction, to the static
 * SummaryListAdapter.updateSubscribeAnimation.
 */
package app.ui.click;

import android.animation.ValueAnimator;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.SummaryListAdapter;

public final class ChannelAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final SummaryListAdapter.ChannelViewHolder holder;

    public ChannelAnimationListener(SummaryListAdapter.ChannelViewHolder channelViewHolder) {
        this.holder = channelViewHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SummaryListAdapter.updateSubscribeAnimation(this.holder, valueAnimator);
    }
}
