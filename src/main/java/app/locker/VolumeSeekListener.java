/*
 * Turns time bar scrubbing into music stream volume changes through the fragment's audio manager,
 * reading bar positions as volume levels. Moving and stopping follow one rule: the position is
 * cast to int and sent only when it differs from the fragment's lastVolume, which both methods
 * update.
 */
package app.locker;

import fm.welvilin.locker.LockerPlayerFragment;

import app.player.exo.ui.TimeBar;

/**
 * Sets the music stream volume from the time bar position.
 */
public class VolumeSeekListener implements TimeBar.TimeBarListener {
    public final LockerPlayerFragment fragment;

    public VolumeSeekListener(LockerPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrubStart(TimeBar timeBar) {
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        LockerPlayerFragment fragment = this.fragment;
        // The position is cut to int; for example, position 7 sets volume 7, and a second 7 sends
        // nothing.
        int volume = (int) position;
        if (volume != fragment.lastVolume) {
            fragment.lastVolume = volume;
            // 3 is the music stream
            fragment.audioManager.setStreamVolume(3, fragment.lastVolume, 0);
        }
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean fromUser) {
        LockerPlayerFragment fragment = this.fragment;
        int volume = (int) position;
        if (volume != fragment.lastVolume) {
            fragment.lastVolume = volume;
            // Same rule as onScrubMove, so stopping at the last moved position makes no second
            // call; flags 0 ask for no volume UI or sound.
            fragment.audioManager.setStreamVolume(3, fragment.lastVolume, 0);
        }
    }
}
