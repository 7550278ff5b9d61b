/*
 * Relays every animation frame to the static FeaturedChannelVListAdapter.setAnimationProgress. It
 * passes the running ValueAnimator together with the single channel row holder captured at
 * construction, so the adapter applies each frame to that row.
 */
package app.ui.click;

import android.animation.ValueAnimator;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedChannelVListAdapter;

public final class ChannelAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final FeaturedChannelVListAdapter.ChannelViewHolder holder;

    public ChannelAnimationUpdateListener(FeaturedChannelVListAdapter.ChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        FeaturedChannelVListAdapter.setAnimationProgress(holder, animation);
    }
}
