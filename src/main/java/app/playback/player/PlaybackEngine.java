/*
 * Contract for an engine that plays a list of Episode2: playlist setup, transport control, and
 * queries for position, state and parameters. ModeChangeConsumer uses it to hand playback over: it
 * reads the position, releases the old engine, loads the queue on another engine and copies the
 * playback parameters.
 */
package app.playback.player;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import java.util.List;

public interface PlaybackEngine {
    Episode2 getEpisodeAt(int index);

    void setPlaylist(List<? extends Episode2> episodes);

    /**
     * ModeChangeConsumer passes resetPosition false, the queue's current index, the old engine's
     * position and a play source.
     */
    void load(List<? extends Episode2> episodes, boolean resetPosition, int windowIndex, long position, String sourceFrom);

    void play(Episode2 episode, boolean playWhenReady);

    List<Episode2> getPlaylist();

    Episode2 getQueuedEpisode(int index);

    int getCurrentIndex();

    int getPlayerMode();

    int getPlaybackState();

    Episode2 getCurrentEpisode();

    long getLastPosition();

    Player getPlayer();

    long getBufferedPosition();

    long getDuration();

    boolean getPlayWhenReady();

    PlaybackParameters getPlaybackParameters();

    long getPosition();

    float getVolume();

    int getPlaylistSize();

    int getWindowIndex();

    boolean isLoading();

    boolean isSeekable();

    void pause();

    void release();

    boolean seekTo(int windowIndex, long positionMs);

    boolean seekTo(long positionMs);

    void setPlaybackParameters(PlaybackParameters param);

    /**
     * Starts playback; isBackground tells a request from outside the app's screens.
     */
    void play(boolean isBackground);

    void setVolume(float volume);

    void stop();
}
