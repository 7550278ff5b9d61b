/*
 * Applies a focus mode to the players. It dispatches the mode to the store if it differs. For any
 * mode other than Default it first moves playback from the cast engine to the local one, then
 * pauses. Meditation is stopped unless the mode is Meditation, and live is disconnected unless the
 * mode is Live. So Default stops both, while Meditation and Live each pause the episode player and
 * end the other one.
 */
package app.mediasession;

import store.dispatch.Preconditions2;

import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;
import fm.welvilin.live.mgr.LiveManager;
import fm.welvilin.live.mgr.LiveManager$disconnect$1;
import fm.welvilin.player.WelviLinPlayer;

import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import app.playback.player.Episode2;
import app.playback.player.PlaybackEngine;
import app.playback.player.SoftPlayer;
import app.player.util.AppLogger;
import app.prefs.AppPrefs;
import app.store.reducers.MediaFocusSource;
import app.store.media.MediaFocusReducer;

public final class ModeChangeConsumer<T> implements Consumer {
    public final MediaFocusManager manager;

    public ModeChangeConsumer(MediaFocusManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object value) {
        MediaFocus.Mode mode = (MediaFocus.Mode) value;
        if (this.manager.multimediaStore.currentFocus().mode != mode) {
            MediaFocusSource store = this.manager.multimediaStore;
            Preconditions2.dispatch(store, new MediaFocusReducer.UpdateMediaFocusAction(mode));
        }

        Intrinsics.checkExpressionValueIsNotNull(mode, "it");
        if (mode != MediaFocus.Mode.Default) {
            WelviLinPlayer player = this.manager.player;
            // The handover runs only when the current engine equals the cast context; otherwise
            // only the pause below applies.
            if (!Intrinsics.areEqual(player.currentPlayer, player.getCastContext())) {
                AppLogger.instance.debug(WelviLinPlayer.TAG, "currentPlayer is default player! ignore!", true);
            } else {
                AppLogger.instance.debug(WelviLinPlayer.TAG, "disconnectRemotePlayer", true);
                SoftPlayer localPlayer = player.getLocalPlayer().getPlayer();
                PlaybackEngine remotePlayer = player.currentPlayer;
                // The position is read before release so the local engine can resume at the same
                // point.
                long position = remotePlayer.getPosition();
                remotePlayer.release();
                player.currentPlayer = player.getLocalPlayer();
                MediaSessionConnector connector = player.mediaSessionConnector;
                if (connector != null) {
                    // With no connector, setPlayer is skipped and only the engine swap happens.
                    connector.setPlayer(localPlayer, player.playbackPreparer, (List) player.customActionProviders);
                }
                PlaybackEngine newPlayer = player.currentPlayer;
                List<Episode2> episodes = player.getQueue().getEpisodes();
                int index = player.getQueue().getCurrentIndex();
                String source = player.playSource;
                // Loads the same queue at the same index, with resetPosition false and the saved
                // position; a null play source is sent as gcast.
                newPlayer.load(episodes, false, index, position, source == null ? "gcast" : source);
                player.currentPlayer.setPlaybackParameters(remotePlayer.getPlaybackParameters());
                player.updateState(0, remotePlayer.getRepeatMode());
            }

            AppPrefs.setCloseNotification(false);
            // After a handover this pauses the local engine, since currentPlayer was reassigned
            // above.
            this.manager.player.currentPlayer.pause();
            AppLogger.instance.debug("WelviLinMediaFocus", "MediaFocus pause", true);
        }

        if (mode != MediaFocus.Mode.Meditation) {
            this.manager.meditationManager.stopAll();
        }

        if (mode != MediaFocus.Mode.Live) {
            LiveManager liveManager = this.manager.liveManager;
            liveManager.execute(LiveManager$disconnect$1.INSTANCE);
        }
    }
}
