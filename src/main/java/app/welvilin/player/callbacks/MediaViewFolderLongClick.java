/*
 * A long-click listener bound to a media view that delegates to handleFolderLongClick; the return
 * value tells Android whether the long click was consumed.
 */
package app.welvilin.player.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

public final class MediaViewFolderLongClick implements View.OnLongClickListener {
    
    private final WelvilinNewPlayerMediaView mediaView;

    public MediaViewFolderLongClick(WelvilinNewPlayerMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public final boolean onLongClick(View view) {
        return mediaView.handleFolderLongClick(view);
    }
}
