/*
 * This Runnable is posted with a 200 ms delay by ChannelSubscribeAnimationListener.onAnimationEnd.
 * When run, it resets the subscribe tag of the one captured row holder through resetSubscribeTag.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedChannelVListAdapter;

public final class ChannelViewHolderResetRunnable implements Runnable {

    private final FeaturedChannelVListAdapter.ChannelViewHolder holder;

    public ChannelViewHolderResetRunnable(FeaturedChannelVListAdapter.ChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ChannelSubscribeAnimationListener.resetSubscribeTag(holder);
    }
}
