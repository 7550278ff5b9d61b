/*
 * Holds a revision counter and a playback position that starts at an empty id and zero offsets.
 */
package app.player.util;

public final class PlaybackState2
{

    public PlaybackPosition position;
    public int revision;

    public PlaybackState2()
    {
        position = new PlaybackPosition("", 0L, 0L);
    }
}
