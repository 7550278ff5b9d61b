/*
 * Click listener that sends every click to onListenClick of the AudioRecordActivity it was built
 * with, passing the clicked view through unchanged.
 */
package app.record.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.record.AudioRecordActivity;

public final class RecordStopClickListener implements View.OnClickListener {
    private final AudioRecordActivity activity;

    public RecordStopClickListener(AudioRecordActivity audioRecordActivity) {
        this.activity = audioRecordActivity;
    }

    public final void onClick(View view) {
        this.activity.onListenClick(view);
    }
}
