/*
 * Runnable that, when run, calls showPlayingState on the AudioRecordPlayActivity passed to its
 * constructor, and holds no other state.
 */
package app.record.listeners;

import fm.welvilin.audio.radio.podcast.ui.record.AudioRecordPlayActivity;

public final class PlayStopRunnable implements Runnable {
    private final AudioRecordPlayActivity activity;

    public PlayStopRunnable(AudioRecordPlayActivity audioRecordPlayActivity) {
        this.activity = audioRecordPlayActivity;
    }

    public final void run() {
        this.activity.showPlayingState();
    }
}
