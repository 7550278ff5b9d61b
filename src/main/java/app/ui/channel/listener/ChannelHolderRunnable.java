/*
 * When run, resets the subscribe tag on the captured holder through
 * ChannelSubscribeAnimator.resetSubscribeTag. It is posted with a delay after the subscribe
 * animation ends.
 */
package app.ui.channel.listener;

import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter.ChannelViewHolder;

public final class ChannelHolderRunnable implements Runnable {

    private final ChannelViewHolder holder;

    public ChannelHolderRunnable(ChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ChannelSubscribeAnimator.resetSubscribeTag(holder);
    }
}
