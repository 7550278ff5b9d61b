package app.core.audio.main.podcast.data.timer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import fm.welvilin.audio.radio.podcast.data.model.player.SleepTime;
import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * The sleep timer's choices, in the order the sleep sheet lists them and the player service indexes
 * them: off, the end of the current episode (id 99; episodes only, a radio has no end), then fixed
 * waits. The selected entry is kept apart (AppPrefs' sleep time position).
 */
public class SleepTimeProvider {
    /** The fixed waits, in minutes. */
    static final int[] MINUTES = {5, 10, 15, 30, 45, 60, 90};

    public final Context context;

    @Inject
    public SleepTimeProvider(Context context) {
        this.context = context;
    }

    public List<SleepTime> buildSleepTimes(boolean isRadio) {
        List<SleepTime> times = new ArrayList<>();
        times.add(new SleepTime(0, context.getString(R.string.sleep_time_off), 0L, false, "off"));
        if (!isRadio) {
            times.add(new SleepTime(99, context.getString(R.string.sleep_time_episode_end), 0L, false, "episode_end"));
        }
        for (int minutes : MINUTES) {
            times.add(new SleepTime(minutes, context.getString(R.string.sleep_time_minutes, minutes),
                    minutes * 60_000L, false, minutes + "min"));
        }
        return times;
    }

    public List<SleepTime> getSleepTimes(boolean isRadio) {
        return buildSleepTimes(isRadio);
    }
}
