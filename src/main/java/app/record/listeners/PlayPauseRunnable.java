/*
 * Runnable that, when run, calls showPausedState on the AudioRecordPlayActivity passed to its
 * constructor, and holds no state beyond that reference.
 */
package app.record.listeners;

import fm.welvilin.audio.radio.podcast.ui.record.AudioRecordPlayActivity;

public final class PlayPauseRunnable implements Runnable {
    private final AudioRecordPlayActivity activity;

    public PlayPauseRunnable(AudioRecordPlayActivity audioRecordPlayActivity) {
        this.activity = audioRecordPlayActivity;
    }

    public final void run() {
        this.activity.showPausedState();
    }
}
