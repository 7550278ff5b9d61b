/*
 * Click listener that passes each click, with its view, to the media view's onMediaClick.
 */
package app.welvilin.player.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

public final class MediaViewClickListener implements View.OnClickListener {
    private final WelvilinNewPlayerMediaView mediaView;

    public MediaViewClickListener(WelvilinNewPlayerMediaView mediaView) {
        this.mediaView = mediaView;
    }

    public final void onClick(View view) {
        mediaView.onMediaClick(view);
    }
}
