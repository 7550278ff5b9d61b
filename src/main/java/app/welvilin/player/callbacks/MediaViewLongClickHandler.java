/*
 * Long-click listener that delegates to the media view's onControlLongClick and returns its
 * result, which tells Android whether the long click was consumed.
 */
package app.welvilin.player.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

public final class MediaViewLongClickHandler implements View.OnLongClickListener {
    private final WelvilinNewPlayerMediaView mediaView;
    public MediaViewLongClickHandler(WelvilinNewPlayerMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public final boolean onLongClick(View view) {
        return mediaView.onControlLongClick(view);
    }
}
