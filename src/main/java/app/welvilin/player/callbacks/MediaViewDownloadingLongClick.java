package app.welvilin.player.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

/** The download button's long press while the episode is downloading; the media view answers it. */
public final class MediaViewDownloadingLongClick implements View.OnLongClickListener {
    private final WelvilinNewPlayerMediaView mediaView;

    public MediaViewDownloadingLongClick(WelvilinNewPlayerMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public boolean onLongClick(View view) {
        return mediaView.handleLongClick(view);
    }
}
