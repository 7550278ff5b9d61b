/*
 * An immutable set of optional playback settings in which null means "not given". The
 * five-argument constructor nulls out parameters selected by a Kotlin-style default mask.
 */
package app.player.util;

public final class PlaybackOverrides
{

    public final Float speed;
    public final Long positionMs;
    public final Boolean paused;
    public final Float volume;

    public PlaybackOverrides(Float float1, Long long1, Boolean boolean1, Float float2, int i)
    {
        // Bits 1, 2, 4 and 8 null speed, position, paused and volume. For example, mask 5 clears
        // speed and paused and keeps the other two.
        if((i & 1) != 0)
        {
            float1 = null;
        }
        if((i & 2) != 0)
        {
            long1 = null;
        }
        if((i & 4) != 0)
        {
            boolean1 = null;
        }
        if((i & 8) != 0) {
            float2 = null;
        }
        speed = float1;
        positionMs = long1;
        paused = boolean1;
        volume = float2;
    }

    public PlaybackOverrides(Float float1, Long long1, Boolean boolean1, Float float2)
    {
        speed = float1;
        positionMs = long1;
        paused = boolean1;
        volume = float2;
    }
}
