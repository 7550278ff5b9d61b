/*
 * Runnable whose every run performs exactly one tick on the AudioRecordPlayActivity.PlaybackTicker
 * passed to its constructor.
 */
package app.record.listeners;

import fm.welvilin.audio.radio.podcast.ui.record.AudioRecordPlayActivity.PlaybackTicker;

public final class RecordPlayTimerRunnable implements Runnable {
    private final PlaybackTicker timer;

    public RecordPlayTimerRunnable(PlaybackTicker playbackTicker) {
        this.timer = playbackTicker;
    }

    public final void run() {
        this.timer.tick();
    }
}
