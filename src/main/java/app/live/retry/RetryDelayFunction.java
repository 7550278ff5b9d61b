package app.live.retry;

import o3.a.i0.i;
import o3.a.s;

import app.live.log.LiveLogger;
import app.util.CommonHelpers;

import p3.u.b.p;
import p3.u.b.r;

public final class RetryDelayFunction<T, R> implements i {
    public static final RetryDelayFunction INSTANCE = new RetryDelayFunction();

    /**
     * Turns each RetryAttempt into either a wait before resubscribing or an error carrying the
     * attempt's throwable, which ends retrying.
     */
    @Override
    public Object apply(Object t) {
        RetryAttempt attempt = (RetryAttempt)t;
        p.d(attempt, "it");
        LiveLogger.debug("LiveExt", "==> delay retry by " + attempt + " + second(s)", true);
        // retry unless the attempts are used up or the error type is marked as interrupting
        boolean retry = (attempt.count < attempt.retryInfo.retryCount) &&
                !attempt.retryInfo.interrupted.contains(r.a(attempt.throwable.getClass()));
        // Counts start at 0, so with retryCount 3, attempts 0, 1 and 2 wait and attempt 3 fails.
        if (retry) {
            LiveLogger.debug("LiveExt", CommonHelpers.newBuilderString("waiting... ").append(attempt.getWaitTime()).append('(').append(attempt.retryInfo.unit).append(')').toString(), true);
            // How long to wait comes from RetryAttempt.getWaitTime, in the unit set in retryInfo.
            s<Long> timer = s.e(attempt.getWaitTime(), attempt.retryInfo.unit);
            p.a(timer, "Observable.timer(waitTime, retryInfo.unit)");
            return timer;
        } else {
            LiveLogger.debug("LiveExt", CommonHelpers.newBuilderString("interrupt... ").append(attempt.throwable).toString(), true);
            s<Long> error = s.a(attempt.throwable);
            p.a(error, "Observable.error(throwable)");
            return error;
        }
    }
}
