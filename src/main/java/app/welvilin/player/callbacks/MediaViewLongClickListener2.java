/*
 * A long-click listener bound to a media view that delegates to handleLongClick; the return value
 * tells Android whether the long click was consumed.
 */
package app.welvilin.player.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

public final class MediaViewLongClickListener2 implements View.OnLongClickListener {
    
    private final WelvilinNewPlayerMediaView mediaView;

    public MediaViewLongClickListener2(WelvilinNewPlayerMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public final boolean onLongClick(View view) {
        return mediaView.handleLongClick(view);
    }
}
