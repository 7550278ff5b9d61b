/*
 * Popup menu handler that delegates each clicked item to the fragment's onFacebookMenuItem and
 * returns its boolean, which PopupMenu treats as whether the click was handled.
 */
package app.channel.detail.listeners;

import androidx.appcompat.widget.PopupMenu;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final ChannelDetailFragment fragment;

    public MenuItemClickListener(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    @Override
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        return this.fragment.onFacebookMenuItem(menuItem);
    }
}
