/*
 * Passes the index received by a to the main activity's handleTabClick; it keeps no state of its
 * own.
 */
package app.main.rx;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public final class MainTabPageListener implements SmartTabLayout.e {
    private final MainActivity activity;

    public MainTabPageListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(int i) {
        this.activity.handleTabClick(i);
    }
}
