/*
 * ScheduledTimer for a recording screen. Each tick on the executor thread snapshots the elapsed
 * time, then posts a runnable that shows it in the activity's time text on the UI thread.
 */
package app.record.listeners;

import fm.welvilin.audio.radio.podcast.ui.record.AudioRecordActivity;

public class RecordTimer extends ScheduledTimer {
    public final AudioRecordActivity activity;
    private volatile long tickElapsedMillis;

    public RecordTimer(AudioRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onTick() {
        // The base loop adds intervalMillis only after onTick returns, so the first snapshot is 0;
        // the volatile field hands the value to the UI thread.
        tickElapsedMillis = elapsedMillis;
        this.activity.runOnUiThread(new RecordTimerTickRunnable(this));
    }

    public void updateTimeDisplay() {
        long elapsedMillis = tickElapsedMillis;
        activity.timeTextView.setText(AudioRecordActivity.formatTime(activity, elapsedMillis));
        // With the default 1000 ms interval, this first holds on the third tick, whose snapshot is
        // 2000.
        if (elapsedMillis >= 2000) {
            activity.enableActions();
        }
    }
}
