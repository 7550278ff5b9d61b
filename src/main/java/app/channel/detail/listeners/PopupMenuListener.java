/*
 * Popup menu handler that calls the fragment's onYoutubeMenuItem for each clicked item and returns
 * its result, telling PopupMenu whether the click was consumed.
 */
package app.channel.detail.listeners;

import androidx.appcompat.widget.PopupMenu;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public final class PopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final ChannelDetailFragment fragment;

    public PopupMenuListener(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    @Override
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        return this.fragment.onYoutubeMenuItem(menuItem);
    }
}
