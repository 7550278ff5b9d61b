/*
 * Popup menu handler that routes each clicked item to the fragment's onInstagramMenuItem and
 * returns its boolean, which PopupMenu reads as whether the click was handled.
 */
package app.channel.detail.listeners;

import androidx.appcompat.widget.PopupMenu;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public final class SortMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final ChannelDetailFragment fragment;

    public SortMenuListener(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    @Override
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        return this.fragment.onInstagramMenuItem(menuItem);
    }
}
