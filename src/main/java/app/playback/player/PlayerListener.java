package app.playback.player;

import fm.welvilin.player.utils.playback.WelviLinPlayerException;

/**
 * Playback events; implementers must note the parameter order of each callback.
 */
public interface PlayerListener {
    void onWindowChanged(int windowIndex, int lastWindowIndex);

    void onSourceChanged(int msg, String err, long delay);

    void onPlayerError(WelviLinPlayerException exception);

    void onWarning(int code);

    void onEpisodeChanged(Episode2 episode);

    void onEpisodeSwitched(Episode2 episode, Episode2 lastEpisode);

    void onEpisodeCompleted(Episode2 episode);

    void onPositionDiscontinuity();

    void onLoadingChanged(boolean isLoading);

    void onPlaybackEnded();

    void onMarkerReached(Episode2 episode, PlaybackMarker playbackMarker);

    /** A user or system action on the player (0 play, 1 pause, 2 rewind, 3 forward, 4 seek...), its source and value. */
    default void onPlayerEvent(int event, String source, long value) {
    }

    /** The player's state moved (PlayerState.lastState -> state). */
    default void onStateChanged(int oldState, int newState) {
    }

    /** The playing episode changed from oldEpisode to newEpisode. */
    default void onEpisodeTransition(Episode2 oldEpisode, Episode2 newEpisode) {
    }

    /** The player was handed a new list of episodes. */
    default void onPlaylistChanged() {
    }
}
