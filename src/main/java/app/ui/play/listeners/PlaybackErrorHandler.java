package app.ui.play.listeners;

import app.toast.ToastUtils;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.utils.playback.WelviLinPlayerException;

/**
 * Tells the user that the player failed (the mini player's error callback): a toast, unless the
 * error is one the player ignores.
 */
public final class PlaybackErrorHandler {
    private PlaybackErrorHandler() {
    }

    public static void showPlaybackError(WelviLinPlayerException error) {
        if (error == null || error.isIgnored()) {
            return;
        }
        ToastUtils.showToastResource(R.string.playback_error);
    }
}
