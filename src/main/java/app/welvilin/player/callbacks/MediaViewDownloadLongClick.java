package app.welvilin.player.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

/** The download button's long press while the episode is not downloaded; the media view answers it. */
public final class MediaViewDownloadLongClick implements View.OnLongClickListener {
    private final WelvilinNewPlayerMediaView mediaView;

    public MediaViewDownloadLongClick(WelvilinNewPlayerMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public boolean onLongClick(View view) {
        return mediaView.handleLongClick(view);
    }
}
