/*
 * Empty type passed to onMarkerReached along with its episode.
 */
package app.playback.player;

public interface PlaybackMarker {
}
