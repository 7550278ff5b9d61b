/*
 * Forwards a click on a sleep-time row to the adapter's onTimeClick with the row's view holder,
 * the SleepTime bound to it and the clicked view.
 */
package app.ui.sleeptime;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.player.SleepTime;
import fm.welvilin.audio.radio.podcast.ui.play.sleeptime.SleepTimeAdapter;

public final class SleepTimeClickListener implements View.OnClickListener {

    /**
     * Captured per listener, so a rebound holder needs a new listener to report a different time.
     */
    private final SleepTime sleepTime;

    private final SleepTimeAdapter adapter;

    private final SleepTimeAdapter.SleepTimeViewHolder holder;

    public SleepTimeClickListener(SleepTimeAdapter adapter,
                                  SleepTimeAdapter.SleepTimeViewHolder holder,
                                  SleepTime sleepTime) {
        this.adapter = adapter;
        this.holder = holder;
        this.sleepTime = sleepTime;
    }


    @Override
    public final void onClick(View view) {
        adapter.onTimeClick(holder, sleepTime, view);
    }
}
