/*
 * A long-click listener that forwards every long click on its view to handleExtraLongClick of the
 * media view it was built with, which is the only state it keeps.
 */
package app.welvilin.player.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

public final class MediaViewDownloadLongClick implements View.OnLongClickListener {
    
    private final WelvilinNewPlayerMediaView mediaView;

    public MediaViewDownloadLongClick(WelvilinNewPlayerMediaView mediaView) {
        this.mediaView = mediaView;
    }

    /**
     * The long click counts as consumed exactly when handleExtraLongClick returns true.
     */
    @Override
    public final boolean onLongClick(View view) {
        return mediaView.handleExtraLongClick(view);
    }
}
