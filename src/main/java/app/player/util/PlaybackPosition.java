/*
 * A value holder for an episode id with its playback and buffered positions. Equality, hashing and
 * text use all three fields.
 */
package app.player.util;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackPosition
{

    public long buffered;
    public final String eid;
    public long position;

    public PlaybackPosition(String s, long l, long l1)
    {
        super();
        eid = s;
        position = l;
        buffered = l1;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this != obj)
        {
            if(obj instanceof PlaybackPosition)
            {
                PlaybackPosition other = (PlaybackPosition)obj;
                // Both positions must match exactly, and areEqual lets two null ids count as
                // equal.
                if(Intrinsics.areEqual(eid, other.eid) && position == other.position && buffered == other.buffered)
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        String s = eid;
        int i;
        long l;
        long l1;
        // A null id hashes to 0. Each long is folded into an int by XOR-ing its high and low
        // halves before the usual multiply-by-31 chain.
        if(s != null)
            i = s.hashCode();
        else
            i = 0;
        l = position;
        l1 = buffered;
        // position and buffered are mutable, so the hash changes whenever they are updated.
        return ((i * 31 + (int)(l ^ l >>> 32)) * 31 + (int)(l1 ^ l1 >>> 32));
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder;
        stringbuilder = new StringBuilder("PlaybackPosition(eid=");
        stringbuilder.append(eid);
        stringbuilder.append(", position=");
        stringbuilder.append(position);
        stringbuilder.append(", buffered=");
        // The text looks like "PlaybackPosition(eid=e1, position=1000, buffered=5000)".
        stringbuilder = stringbuilder.append(buffered);
        stringbuilder.append(")");
        return stringbuilder.toString();
    }
}
