/*
 * Popup menu listener that sends each selected item to the media view's onMenuItemSelected; that
 * method's return value tells the popup whether the click was handled.
 */
package app.welvilin.player.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

public final class MediaViewMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    private final WelvilinNewPlayerMediaView mediaView;
    public MediaViewMenuItemListener(WelvilinNewPlayerMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return mediaView.onMenuItemSelected(item);
    }
}
