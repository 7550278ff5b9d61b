/*
 * Keeps the main activity reference for this ThrottleState.Listener implementation; the field is
 * set once, at construction.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import app.ui.ThrottleState;

public class MainActivityHolder implements ThrottleState.Listener {
    public final MainActivity mainActivity;

    public MainActivityHolder(MainActivity activity) {
        this.mainActivity = activity;
    }
}
