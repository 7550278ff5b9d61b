/*
 * Seek bar listener that passes the bar's Integer tag, together with the progress divided by 100,
 * to the meditation manager's setVolume; a progress of 50 gives 0.5f.
 */
package app.meditation.ui;

import android.widget.SeekBar;

import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationCategoryActivity;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MeditationCategoryActivity activity;

    public VolumeSeekListener(MeditationCategoryActivity meditationCategoryActivity) {
        this.activity = meditationCategoryActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Object tag;
        Integer num;
        // A null bar, a missing tag or a tag that is not an Integer leaves num null, and then no
        // volume is set. The fromUser flag is ignored, so progress changes made in code apply as
        // well.
        if (seekBar == null || (tag = seekBar.getTag()) == null) {
            tag = null;
        } else if (!(tag instanceof Integer)) {
            tag = null;
        }
        num = (Integer) tag;
        if (num != null) {
            MeditationCategoryActivity.getMeditationManager(this.activity).setVolume(num, ((float) i) / 100.0f);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
