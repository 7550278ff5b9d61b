/*
 * Carries a sleep-timer change (enable, update or disable) plus a boxed duration that can be null;
 * its unit is not fixed here.
 */
package fm.welvilin.audio.radio.podcast.data.event;

public class SleepTimeEvent {
    public SleepTimeState state;
    public Long duration;

    public SleepTimeEvent(SleepTimeState state, Long duration) {
        this.state = state;
        this.duration = duration;
    }

    public enum SleepTimeState {
        ENABLE,
        UPDATE,
        DISABLE
    }
}
