/* Stand-in for the MP3 recorder of GSYRecordWave (com.czt.mp3recorder's MP3Recorder, served by no registry; the app
   names it only by R8's short name d.h.a.b, so the stand-in keeps that name and the short field names it sets).
   It records the microphone with Android's AudioRecord, 16-bit mono PCM at 44.1 kHz, on its own thread, and writes
   it to the file as a WAV file: the library's MP3 encoder is native LAME code that no registry serves, and Android's
   players read the WAV whatever the file's name. The header is brought up to date after every chunk, so the file
   reads whole at any moment. For each chunk (1/20 s) the loudest sample goes into the level list e, trimmed to its
   last j levels. While l (paused) is set the chunks are read and dropped; once i (recording) is cleared the thread
   stops the AudioRecord and closes the file. If the microphone cannot be opened, message 22 goes to the handler f. */
package d.h.a;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.shuyu.waveview.BaseRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class b implements BaseRecorder {
    private static final int SAMPLE_RATE = 44100;
    private static final int CHUNK = SAMPLE_RATE / 20;
    /** What the handler is sent when the microphone gives nothing (no permission). */
    public static final int ERROR_NO_PERMISSION = 22;

    private final File file;
    /** The level list the wave view draws. */
    public ArrayList<Short> e;
    /** The handler told about an error. */
    public Handler f;
    /** Recording: the thread runs while it is set. */
    public volatile boolean i;
    /** How many levels e keeps. */
    public int j;
    /** Paused: chunks read meanwhile are dropped. */
    public volatile boolean l;
    private volatile int realVolume;

    public b(File file) {
        this.file = file;
    }

    @Override
    public int getRealVolume() {
        return realVolume;
    }

    /** Opens the microphone and the file and starts recording. */
    public void b() throws IOException {
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), CHUNK * 2);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            f.sendEmptyMessage(ERROR_NO_PERMISSION);
            return;
        }
        final RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(0);
        writeHeader(out, 0);
        audioRecord.startRecording();
        i = true;
        new Thread("mp3-recorder") {
            @Override
            public void run() {
                record(audioRecord, out);
            }
        }.start();
    }

    private void record(AudioRecord audioRecord, RandomAccessFile out) {
        short[] samples = new short[CHUNK];
        byte[] bytes = new byte[CHUNK * 2];
        int dataSize = 0;
        try {
            while (i) {
                int read = audioRecord.read(samples, 0, CHUNK);
                if (read < 0) {
                    f.sendEmptyMessage(ERROR_NO_PERMISSION);
                    break;
                }
                if (!i) {
                    break;
                }
                if (read == 0 || l) {
                    continue;
                }
                int peak = 0;
                for (int n = 0; n < read; n++) {
                    peak = Math.max(peak, Math.abs(samples[n]));
                    bytes[2 * n] = (byte) samples[n];
                    bytes[2 * n + 1] = (byte) (samples[n] >> 8);
                }
                out.seek(44 + dataSize);
                out.write(bytes, 0, read * 2);
                dataSize += read * 2;
                writeHeader(out, dataSize);
                short level = (short) Math.min(peak, Short.MAX_VALUE);
                realVolume = Math.max(realVolume, level);
                synchronized (e) {
                    e.add(level);
                    while (j > 0 && e.size() > j) {
                        e.remove(0);
                    }
                }
            }
        } catch (IOException ex) {
            f.sendEmptyMessage(ERROR_NO_PERMISSION);
        } finally {
            i = false;
            audioRecord.stop();
            audioRecord.release();
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The 44-byte RIFF/WAVE header of 16-bit mono PCM with dataSize bytes of samples. */
    private static void writeHeader(RandomAccessFile out, int dataSize) throws IOException {
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putInt(h, 4, 36 + dataSize);
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = 1; // mono
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, SAMPLE_RATE * 2);
        h[32] = 2; // bytes a frame
        h[34] = 16; // bits a sample
        put(h, 36, "data");
        putInt(h, 40, dataSize);
        out.seek(0);
        out.write(h);
    }

    private static void put(byte[] h, int at, String text) {
        for (int n = 0; n < 4; n++) {
            h[at + n] = (byte) text.charAt(n);
        }
    }

    private static void putInt(byte[] h, int at, int value) {
        for (int n = 0; n < 4; n++) {
            h[at + n] = (byte) (value >> (8 * n));
        }
    }
}
