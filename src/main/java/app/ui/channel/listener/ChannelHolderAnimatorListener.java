/*
 * Listens to a ValueAnimator. On every update it calls the static
 * ChannelBaseAdapter.updateSubscribeProgress with the captured ChannelViewHolder and the animator
 * itself.
 */
package app.ui.channel.listener;

import android.animation.ValueAnimator;

import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter.ChannelViewHolder;

public final class ChannelHolderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private final ChannelViewHolder holder;

    public ChannelHolderAnimatorListener(ChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ChannelBaseAdapter.updateSubscribeProgress(holder, animation);
    }
}
