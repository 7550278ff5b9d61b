/*
 * Runnable that calls updateTimeDisplay on its RecordTimer; RecordTimer posts one of these to the
 * UI thread on each tick.
 */
package app.record.listeners;

public final class RecordTimerTickRunnable implements Runnable {
    private final RecordTimer timer;

    public RecordTimerTickRunnable(RecordTimer timer) {
        this.timer = timer;
    }

    public final void run() {
        this.timer.updateTimeDisplay();
    }
}
