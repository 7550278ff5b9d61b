package fm.welvilin.player;

import android.media.AudioTrack;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Robolectric's audio track takes every sample at once, so an episode would end as soon as it is decoded.
 * This one plays what it is given in real time: its head moves with the clock, and it takes no more than
 * its buffer holds beyond the head.
 */
@Implements(AudioTrack.class)
public class RealTimeAudioTrack extends ShadowAudioTrack {
    @RealObject AudioTrack track;
    private long startedAt = -1;
    private int framesWritten;

    @Implementation
    protected void play() {
        super.play();
        if (startedAt < 0) startedAt = System.nanoTime();
    }

    @Implementation
    protected void flush() {
        super.flush();
        framesWritten = 0;
        if (startedAt >= 0) startedAt = System.nanoTime();
    }

    @Implementation
    protected int getPlaybackHeadPosition() {
        if (startedAt < 0) return 0;
        long elapsed = (System.nanoTime() - startedAt) / 1_000_000L * track.getSampleRate() / 1000;
        return (int) Math.min(framesWritten, elapsed);
    }

    @Implementation
    protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
        return taken(super.native_write_byte(data, offset, room(size), format, blocking));
    }

    @Implementation
    protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
        return taken(super.native_write_native_bytes(data, position, room(size), format, blocking));
    }

    private int room(int size) {
        int frame = track.getFormat().getFrameSizeInBytes();
        int free = track.getBufferSizeInFrames() - (framesWritten - getPlaybackHeadPosition());
        return Math.max(0, Math.min(size, free * frame));
    }

    private int taken(int bytes) {
        framesWritten += bytes / track.getFormat().getFrameSizeInBytes();
        return bytes;
    }
}
