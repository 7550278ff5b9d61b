/*
 * Logs each player state and posts Default focus whenever the state is 1; other states leave the
 * focus alone. Posting goes through postMode, so a later post within 200 ms can override it.
 */
package app.mediasession;

import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;

import io.reactivex.functions.Consumer;

import app.playback.player.PlayerState;
import app.player.util.AppLogger;

public final class PlayerStateConsumer<T> implements Consumer {
    public final MediaFocusManager manager;

    public PlayerStateConsumer(MediaFocusManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object value) {
        PlayerState state = (PlayerState) value;
        AppLogger.instance.debug("WelviLinMediaFocus", "player state changed: " + state, true);
        if (state.state == 1) {
            MediaFocusManager.postMode(this.manager, MediaFocus.Mode.Default);
        }
    }
}
