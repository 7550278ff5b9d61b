package app.player.exo.ui;

/**
 * A player screen's seek bar: it shows a position, a buffered position and a duration (ms) and reports
 * the user's scrubbing to its listener.
 */
public interface TimeBar {
    void setListener(TimeBarListener listener);

    void setPosition(long position);

    void setBufferedPosition(long bufferedPosition);

    void setDuration(long duration);

    void setEnabled(boolean enabled);

    /** Scrubbing: started, moved to a position, stopped at a position (canceled when the gesture was cancelled). */
    interface TimeBarListener {
        void onScrubStart(TimeBar timeBar);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}
