package fm.welvilin.audio.radio.podcast.util.ui;

import javax.inject.Inject;

import app.ui.Throttler;

/**
 * Lets one click through each interval (intervalMillis, 300 ms unless set) and drops the clicks between.
 * Its callers ask under several names: canClick, tryAcquire, isClickAllowed, isValidClick and allowClick let the click
 * through; isThrottle is true for a click that is dropped.
 */
public class SingleClickUtil extends Throttler {
    @Inject
    public SingleClickUtil() {
    }

    public boolean isClickAllowed() {
        return tryAcquire();
    }

    public boolean isValidClick() {
        return tryAcquire();
    }

    public boolean allowClick() {
        return tryAcquire();
    }

    public boolean isThrottle() {
        return !tryAcquire();
    }

    public int getInterval() {
        return intervalMillis;
    }

    public void setInterval(int interval) {
        intervalMillis = interval;
    }
}
