/*
 * Popup menu handler that delegates each clicked item to the fragment's onPaypalMenuItem; the
 * returned boolean goes back to PopupMenu to mark the click handled or not.
 */
package app.channel.detail.listeners;

import androidx.appcompat.widget.PopupMenu;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public final class OverflowMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final ChannelDetailFragment fragment;

    public OverflowMenuListener(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    @Override
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        return this.fragment.onPaypalMenuItem(menuItem);
    }
}
