/* Stand-in for MP3RadioStreamPlayer (com.piterwilson.audio, served by no registry; the app sets and calls it under
   R8's short member names, which the stand-in keeps): plays the file or URL t with Android's MediaPlayer and tells
   its listener i (AudioPlayListener) as it opens, starts and ends. While it plays, a Visualizer on its audio
   session gives the loudest sample of each capture to the level list j (trimmed to its last k levels), which an
   AudioWaveView draws. Setting p pauses playback, clearing it resumes. b() starts, c() stops and releases,
   a(pause) sets p. */
package com.piterwilson.audio;

import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.os.Looper;

import com.shuyu.waveview.BaseRecorder;

import audio.stream.player.AudioPlayListener;

import java.io.IOException;
import java.util.ArrayList;

public class MP3RadioStreamPlayer implements BaseRecorder {
    private static final long WATCH_MILLIS = 100L;

    /** The file path or URL to play. */
    public String t;
    /** The listener. */
    public AudioPlayListener i;
    /** The level list the wave view draws. */
    public ArrayList<Short> j;
    /** How many levels j keeps. */
    public int k;
    /** Paused. */
    public volatile boolean p;

    private MediaPlayer player;
    private Visualizer visualizer;
    private boolean ended;
    private volatile int realVolume;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Follows p: pauses or resumes the player. */
    private final Runnable watch = new Runnable() {
        @Override
        public void run() {
            if (player == null || ended) {
                return;
            }
            if (p && player.isPlaying()) {
                player.pause();
            } else if (!p && !player.isPlaying()) {
                player.start();
            }
            handler.postDelayed(this, WATCH_MILLIS);
        }
    };

    @Override
    public int getRealVolume() {
        return realVolume;
    }

    /** Opens t and starts playing it. */
    public void b() throws IOException {
        i.onPlayerProgress(this);
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> end());
        player.setOnErrorListener((mp, what, extra) -> {
            end();
            return true;
        });
        player.setDataSource(t);
        player.prepare();
        i.onPlayerReady(this);
        ended = false;
        player.start();
        captureLevels();
        i.onPlayerPaused(this);
        handler.postDelayed(watch, WATCH_MILLIS);
    }

    private void end() {
        ended = true;
        handler.removeCallbacks(watch);
        i.onPlayerStopped(this);
    }

    private void captureLevels() {
        try {
            visualizer = new Visualizer(player.getAudioSessionId());
            visualizer.setCaptureSize(256);
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                    int peak = 0;
                    for (byte b : waveform) {
                        peak = Math.max(peak, Math.abs((b & 0xff) - 128));
                    }
                    short level = (short) Math.min(peak * 256, Short.MAX_VALUE);
                    realVolume = Math.max(realVolume, level);
                    synchronized (j) {
                        j.add(level);
                        while (k > 0 && j.size() > k) {
                            j.remove(0);
                        }
                    }
                }

                @Override
                public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
                }
            }, 20000, true, false);
            visualizer.setEnabled(true);
        } catch (RuntimeException e) {
            // No visualizer on this device (or no permission for it): it plays without levels.
            visualizer = null;
        }
    }

    /** Stops playing and releases the player; it tells the listener nothing. */
    public void c() {
        handler.removeCallbacks(watch);
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Sets paused. */
    public void a(boolean pause) {
        p = pause;
    }
}
