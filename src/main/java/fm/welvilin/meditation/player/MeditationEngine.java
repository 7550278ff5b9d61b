/*
 * Drives one sound slot with a looping MediaPlayer: play creates and prepares a player for a new
 * url or resumes the current one, while pause and stop act on it. The playWhenReady flag carries
 * the last request across the asynchronous prepare, so onPrepared either starts the sound or holds
 * it. Each transition goes through moveTo, which replaces the immutable EngineState and reports
 * the old state, the new state and an ErrorCause to the callback. release drops the player, its
 * listeners and its url, so the next play builds a fresh player.
 */
package fm.welvilin.meditation.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import fm.welvilin.meditation.data.model.Config;
import fm.welvilin.meditation.data.model.EngineConfig;
import fm.welvilin.meditation.data.model.EngineState;
import fm.welvilin.meditation.data.model.VolumeConfig;
import fm.welvilin.meditation.utils.ErrorCause;
import fm.welvilin.meditation.utils.PlaybackState;

/**
 * One sound slot of the meditation mix: a MediaPlayer that loops one url. Every change of state
 * goes to the callback (the MeditationManager).
 */
public class MeditationEngine implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    public final int id;
    public final String tag;
    public final Context context;
    public final MeditationEngineCallback callback;
    private MediaPlayer player;
    private String url;
    private boolean prepared;
    private boolean playWhenReady;
    /**
     * Kept across players and applied to each new one before it prepares.
     */
    private float volume = 1f;
    private EngineState state = EngineState.Companion.getInvalidEngineState();

    public MeditationEngine(int id, Context context, MeditationEngineCallback callback) {
        this.id = id;
        this.tag = "MeditationEngine" + id;
        this.context = context;
        this.callback = callback;
    }

    /** The engine as seen by the config consumers. */
    public final class Active {
        public final MeditationEngine engine = MeditationEngine.this;
    }

    public EngineState getState() {
        return state;
    }

    public float getVolume() {
        return volume;
    }

    /** Plays url; a new url drops the one that played. */
    public void play(String url) {
        playWhenReady = true;
        // A missing url is an error at once: the current player is released and ERROR is reported.
        if (url == null || url.isEmpty()) {
            release();
            moveTo(PlaybackState.ERROR, ErrorCause.PRELOAD_ERROR, "no url");
            return;
        }
        // With the same url and a live player, a prepared player that is not playing resumes; one
        // still preparing starts in onPrepared, because playWhenReady is now true.
        if (player != null && url.equals(this.url)) {
            if (prepared && !player.isPlaying()) {
                player.start();
                moveTo(PlaybackState.PLAYING, ErrorCause.NO_ERROR, url);
            }
            return;
        }
        // A different url, or no player, replaces the player entirely.
        release();
        this.url = url;
        player = new MediaPlayer();
        player.setLooping(true);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(url);
            player.setVolume(volume, volume);
            // PREPARE is reported before prepareAsync, so the callback sees it ahead of the
            // PLAYING from onPrepared.
            moveTo(PlaybackState.PREPARE, ErrorCause.NO_ERROR, url);
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(tag, "prepare failed", e);
            release();
            moveTo(PlaybackState.ERROR, ErrorCause.PRELOAD_ERROR, String.valueOf(e.getMessage()));
        }
    }

    public void pause() {
        playWhenReady = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        // PAUSED is reported even while preparing; onPrepared then reports PAUSED again instead of
        // starting.
        if (player != null) {
            moveTo(PlaybackState.PAUSED, ErrorCause.NO_ERROR, url);
        }
    }

    public void stop() {
        playWhenReady = false;
        // Without a player there is nothing to stop, and no state is reported.
        if (player != null) {
            release();
            moveTo(PlaybackState.STOPPED, ErrorCause.NO_ERROR, "");
        }
    }

    public void setVolume(float volume) {
        // Clamped to 0..1; for example, 1.5 becomes 1 and -0.2 becomes 0.
        this.volume = Math.max(0f, Math.min(1f, volume));
        if (player != null) {
            player.setVolume(this.volume, this.volume);
        }
        callback.onConfigChanged(new EngineConfig(id, new VolumeConfig(this.volume)));
    }

    /** Message 4 applies a changed config. */
    public void sendMessage(int what, Object obj) {
        if (what == 4 && obj instanceof VolumeConfig) {
            setVolume(((VolumeConfig) obj).getVolume());
        } else if (what == 4 && obj instanceof Config) {
            callback.onConfigChanged(new EngineConfig(id, (Config) obj));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Ignores a prepared event from a player that has since been replaced.
        if (mp != player) {
            return;
        }
        prepared = true;
        if (playWhenReady) {
            mp.start();
            moveTo(PlaybackState.PLAYING, ErrorCause.NO_ERROR, url);
        } else {
            moveTo(PlaybackState.PAUSED, ErrorCause.NO_ERROR, url);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w(tag, "player error " + what + "/" + extra);
        // An error before preparing finished counts as a preload error; one after it counts as a
        // player error.
        ErrorCause cause = prepared ? ErrorCause.PLAYER_ERROR : ErrorCause.PRELOAD_ERROR;
        release();
        moveTo(PlaybackState.ERROR, cause, what + "/" + extra);
        // Returning true marks the error handled, so MediaPlayer does not also report completion.
        return true;
    }

    private void release() {
        if (player != null) {
            // Listeners are cleared before release, so a released player cannot report into this
            // engine.
            player.setOnPreparedListener(null);
            player.setOnErrorListener(null);
            player.release();
        }
        player = null;
        prepared = false;
        url = null;
    }

    private void moveTo(PlaybackState next, ErrorCause cause, String extra) {
        EngineState from = state;
        state = new EngineState(next, extra == null ? "" : extra);
        callback.onStateChanged(this, from, state, cause);
    }
}
