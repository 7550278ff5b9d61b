/*
 * Closes the timer dialog without reporting a value, because only the confirm path calls
 * OnTimerSetListener.
 */
package app.meditation.ui;

import android.view.View;

public final class TimerCancelListener implements View.OnClickListener {
    public final MeditationTimerDialog dialog;

    public TimerCancelListener(MeditationTimerDialog meditationTimerDialog) {
        this.dialog = meditationTimerDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
