/*
 * Declares the operations a player offers its collaborators: reading the current index, position
 * and playing flag, starting playback, enabling, and releasing. A family of setMode methods each
 * pairs a PlaybackEngine with a different payload: one item, a parent with items, a start and end,
 * an index, an item with a PlaybackMarker, or a flag. Other calls clear, set, toggle or report
 * failure for an engine. It also hands out the queue host, progress journal and session objects,
 * and can show a prompt with an action callback.
 */
package app.player;

import app.playback.player.PlaybackEngine;
import app.playback.player.PlaybackHost;
import app.playback.player.Episode2;
import app.playback.player.PlaybackMarker;
import app.player.journal.PlaybackJournal;
import app.player.status.EpisodeQueue;
import fm.welvilin.player.prompt.PromptPlayer;
import fm.welvilin.player.utils.playback.WelviLinPlayerException;

public interface PlayerControls {

    int getIndex();

    boolean isPlaying();

    void play();

    long getPosition();

    void setEnabled(boolean enabled);

    void release();

    void setModeItem(PlaybackEngine mode, Episode2 item);

    void setModeItems(PlaybackEngine mode, Episode2 parent, Episode2 items);

    void setModeRange(PlaybackEngine mode, int start, int end);

    void setModeIndex(PlaybackEngine mode, int index);

    void setModeMixed(PlaybackEngine mode, Episode2 item, PlaybackMarker marker);

    void setModeFlag(PlaybackEngine mode, boolean flag);

    void onModeFailed(PlaybackEngine mode, WelviLinPlayerException exception);

    void clearMode(PlaybackEngine mode);

    void setMode(PlaybackEngine mode);

    void toggleMode(PlaybackEngine mode, boolean enabled);

    void showPrompt(PromptPlayer.PromptType promptType, Runnable onAction);

    void removeModeItem(PlaybackEngine mode, Episode2 item);

    PlaybackHost getQueue();

    PlaybackJournal getProgressTracker();

    EpisodeQueue getSession();

    /** The play mode the queue follows at an episode's end: 0 in order, 1 this episode only, 3 the list repeated. */
    int getPlaybackMode();
}
