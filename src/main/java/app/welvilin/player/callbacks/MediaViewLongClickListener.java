/*
 * Long-click listener that delegates to the media view's onMediaLongClick and returns its result,
 * which tells Android whether the long click was consumed.
 */
package app.welvilin.player.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

public final class MediaViewLongClickListener implements View.OnLongClickListener {
    private final WelvilinNewPlayerMediaView mediaView;
    public MediaViewLongClickListener(WelvilinNewPlayerMediaView mediaView) {
        this.mediaView = mediaView;
    }

    public final boolean onLongClick(View view) {
        return mediaView.onMediaLongClick(view);
    }
}
