/*
 * A long-click listener bound to a media view that delegates to showOptions; the return value
 * tells Android whether the long click was consumed.
 */
package app.welvilin.player.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

public final class MediaViewOptionsLongClick implements View.OnLongClickListener {
    
    private final WelvilinNewPlayerMediaView mediaView;

    public MediaViewOptionsLongClick(WelvilinNewPlayerMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public final boolean onLongClick(View view) {
        return mediaView.showOptions(view);
    }
}
