/*
 * Answers media session transport commands. Play, pause and seek go through welviLinPlayer, while
 * stop, shuffle and repeat act on the Player passed in. Fast forward and rewind read their step
 * from SharedPreferences, and both end in seekTo, which clamps the target to between 0 and the
 * duration. The set of advertised actions depends on the timeline, on whether the window is
 * seekable, and on the constructor's forward and rewind times.
 */
package app.mediasession;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import fm.welvilin.player.WelviLinPlayer;

import kotlin.jvm.internal.Intrinsics;

import app.playback.player.PlaybackEngine;
import app.player.util.PlayerUtils;
import app.prefs.AppPrefs;

/**
 * Handles media-session transport commands by forwarding them to WelviLinPlayer or to the given
 * Player.
 */
public class PlayerCommandHandler implements MediaSessionConnector.CommandHandler {
    public final WelviLinPlayer welviLinPlayer;
    public final long rewindTimeMs;
    public final long forwardTimeMs;
    /**
     * Bit mask of allowed repeat modes: bit 1 permits mode 1, and bit 2 permits modes 2 and 3,
     * both of which are mapped to 2.
     */
    public final int repeatModes;

    public PlayerCommandHandler(WelviLinPlayer welviLinPlayer,
                                long rewindTimeMs, long forwardTimeMs, int repeatModes,  int flag) {
        Intrinsics.checkParameterIsNotNull(welviLinPlayer, "welviLinPlayer");

        // Each set bit in flag replaces an argument with a default: bit 2 gives a rewind time of
        // 10000, bit 4 a forward time of 30000, and bit 8 repeat modes 3. Example: flag 6 sets
        // both times and keeps the repeatModes passed in.
        rewindTimeMs = ((flag & 2) != 0) ? 10000 : rewindTimeMs;
        forwardTimeMs = ((flag & 4) != 0) ? 30000 : forwardTimeMs;
        repeatModes = (flag & 8) != 0 ? 3 : repeatModes;

        this.welviLinPlayer = welviLinPlayer;
        this.rewindTimeMs = rewindTimeMs;
        this.forwardTimeMs = forwardTimeMs;
        this.repeatModes = repeatModes;
    }

    @Override
    public long getSupportedPlaybackActions(Player player) {
        long actions = 0;

        // A null player or an empty timeline advertises no actions (0).
        if (player != null) {
            Timeline currentTimeline = player.getCurrentTimeline();
            Intrinsics.checkExpressionValueIsNotNull(currentTimeline, "player.currentTimeline");

            if (!currentTimeline.isEmpty()) {
                if (!player.isCurrentWindowSeekable()) {
                    actions = 2359815L;
                } else {
                    // The seekable set is the non-seekable set plus 256; a positive forward time
                    // adds 64 more, and a positive rewind time ORs in 8. Example: with both times
                    // positive the result is 2360135 | 8 = 2360143.
                    actions = 2360071L;
                    if (forwardTimeMs > 0) {
                        actions = 2360135L;
                    }
                    if (rewindTimeMs > 0) {
                        actions |= 8;
                    }
                }

                return actions;
            }
        }

        return actions;
    }

    @Override
    public void play(Player player, String source) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        Intrinsics.checkParameterIsNotNull(source, "source");

        // Nothing loaded (a cold start from a media button or a browser): the last queue comes back first.
        if (player.getCurrentTimeline().isEmpty()) {
            onRestore(player, source);
        }
        // clickPlay runs whether or not onRestore ran first.
        welviLinPlayer.clickPlay(source);
    }

    /** Brings back the last played queue; WelviLinPlaybackController does it from the saved track list. */
    public void onRestore(Player player, String source) {
    }

    @Override
    public void pause(Player player, String source) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        Intrinsics.checkParameterIsNotNull(source, "source");

        // Pause goes through welviLinPlayer with the source, as play does.
        welviLinPlayer.clickPause(source);
    }

    @Override
    public void stop(Player player, String source) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        Intrinsics.checkParameterIsNotNull(source, "source");

        // Stop goes to the engine behind the player, not to welviLinPlayer; if no engine is found,
        // nothing happens.
        PlaybackEngine engine = PlayerUtils.getBrandPlayer(player);
        if (engine != null) {
            engine.stop();
        }
    }

    @Override
    public void fastForward(Player player, String source) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        Intrinsics.checkParameterIsNotNull(source, "source");

        SharedPreferences prefs = AppPrefs.preferences;
        // Falls back to 30000 when the preferences are not loaded; a stored value of 0 or less
        // turns fast forward into a no-op.
        long defaultForwardTime = 30000;
        if (prefs != null) {
            defaultForwardTime = prefs.getLong("pref_forward_time_ms", 30000);
        }
        if (defaultForwardTime <= 0) {
            return;
        }

        seekTo(player, (player.getCurrentPosition() + defaultForwardTime), source);
    }

    @Override
    public void rewind(Player player, String source) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        Intrinsics.checkParameterIsNotNull(source, "source");

        SharedPreferences prefs = AppPrefs.preferences;
        // Same rules as fastForward, with a default of 10000; the target may go negative, and
        // seekTo raises it to 0. Example: position 4000 minus 10000 seeks to 0.
        long defaultRewindTime = 10000;
        if (prefs != null) {
            defaultRewindTime = prefs.getLong("pref_rewind_time_ms", 10000);
        }
        if (defaultRewindTime <= 0) {
            return;
        }

        seekTo(player, (player.getCurrentPosition() - defaultRewindTime), source);
    }

    @Override
    public void seekTo(Player player, long position, String source) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        Intrinsics.checkParameterIsNotNull(source, "source");

        long duration = player.getDuration();
        // An unset duration (C.TIME_UNSET) skips the upper clamp, while the lower clamp to 0
        // always applies. Example: with duration 60000, a target of 75000 seeks to 60000.
        if (duration != C.TIME_UNSET) {
            position = Math.min(position, duration);
        }

        // Seeks within welviLinPlayer's current window, not the given player's.
        this.welviLinPlayer.seekTo(this.welviLinPlayer.getCurrentWindowIndex(), Math.max(position, 0), source);
    }

    @Override
    public void setShuffleMode(Player player, int shuffleMode, String source) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        Intrinsics.checkParameterIsNotNull(source, "source");

        boolean shuffleEnabled;
        // Modes 1 and 2 enable shuffle; every other value disables it.
        if (shuffleMode == 1 || shuffleMode == 2) {
            shuffleEnabled = true;
        } else {
            shuffleEnabled = false;
        }

        // The change is applied to the given player, not to welviLinPlayer.
        player.setShuffleModeEnabled(shuffleEnabled);
    }

    @Override
    public void setRepeatMode(Player player, int repeatMode, String source) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        Intrinsics.checkParameterIsNotNull(source, "source");

        // Starts from the player's current mode, so a requested mode that the mask disallows
        // leaves repeat unchanged. Example: with repeatModes 1, a request for 2 keeps the current
        // mode, while any value other than 1, 2 or 3 sets 0.
        int currentPlayerRepeatMode = player.getRepeatMode();
        switch (repeatMode) {
            case 2:
            case 3:
                if ((repeatModes & 2) != 0) {
                    currentPlayerRepeatMode = 2;
                }
                break;
            case 1:
                if ((repeatModes & 1) != 0) {
                    currentPlayerRepeatMode = 1;
                }
                break;
            default:
                currentPlayerRepeatMode = 0;
                break;
        }

        player.setRepeatMode(currentPlayerRepeatMode);
    }

    @Override
    public void onCommand(Player player, String command, Bundle extras, ResultReceiver cb) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        Intrinsics.checkParameterIsNotNull(command, "command");
        Intrinsics.checkParameterIsNotNull(extras, "extras");
        Intrinsics.checkParameterIsNotNull(cb, "cb");

    }

    @Override
    public String[] getCommands() { return null; }
}
