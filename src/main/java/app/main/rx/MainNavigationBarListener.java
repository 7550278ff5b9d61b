/*
 * Keeps the main activity reference, set once at construction, for this WazeNavigationBar.e
 * implementation.
 */
package app.main.rx;

import com.waze.sdk.WazeNavigationBar;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public class MainNavigationBarListener implements WazeNavigationBar.e {
    public final MainActivity mainActivity;

    public MainNavigationBarListener(MainActivity activity) {
        this.mainActivity = activity;
    }
}
