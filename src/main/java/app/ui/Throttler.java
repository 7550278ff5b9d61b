/*
 * Rate-limits actions such as clicks: a call succeeds only if more than intervalMillis have passed
 * since the last success, which is recorded in lastTimeMillis.
 */
package app.ui;

import javax.inject.Inject;

public class Throttler {

    public long lastTimeMillis = 0;
    public int intervalMillis = 300;

    @Inject
    public Throttler() {
    }

    public boolean tryAcquire() {
        long nowTimeMills = System.currentTimeMillis();
        // The comparison is strict: with the default 300, after a success at 1000 a call at 1300
        // fails and one at 1301 succeeds; failed calls don't move the window.
        if (nowTimeMills - lastTimeMillis > intervalMillis) {
            lastTimeMillis = nowTimeMills;
            return true;
        } else {
            return false;
        }
    }

    public boolean canClick() {
        return tryAcquire();
    }

    /** The name the room and channel-settings screens call: tryAcquire. */
    public boolean check() {
        return tryAcquire();
    }
}
