/*
 * Forwards every long click on the view it is set on to handleAlternateLongClick of the media view
 * given at construction, which is its only state, and makes no check of its own first.
 */
package app.welvilin.player.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

public final class MediaViewDownloadingLongClick implements View.OnLongClickListener {
    
    private final WelvilinNewPlayerMediaView mediaView;

    public MediaViewDownloadingLongClick(WelvilinNewPlayerMediaView mediaView) {
        this.mediaView = mediaView;
    }

    /**
     * Returns handleAlternateLongClick's result, which tells Android whether the long click was
     * consumed.
     */
    @Override
    public final boolean onLongClick(View view) {
        return mediaView.handleAlternateLongClick(view);
    }
}
