/*
 * Runnable that refreshes the captured channel view holder through ViewHolderHelper, so the
 * refresh can be handed to anything that runs a Runnable.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.SummaryListAdapter;

public final class ChannelViewHolderRunnable implements Runnable {
    private final SummaryListAdapter.ChannelViewHolder holder;

    public ChannelViewHolderRunnable(SummaryListAdapter.ChannelViewHolder channelViewHolder) {
        this.holder = channelViewHolder;
    }

    @Override
    public final void run() {
        ViewHolderHelper.refresh(holder);
    }
}
