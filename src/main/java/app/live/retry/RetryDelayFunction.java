/*
 * Decides, for each RetryAttempt, whether to wait and try again or to give up. It returns either a
 * timer Observable that emits once after getWaitTime in the settings' unit, or an error Observable
 * that carries the attempt's throwable. One stateless INSTANCE is shared.
 */
package app.live.retry;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import app.live.log.LiveLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RetryDelayFunction<T, R> implements Function {
    public static final RetryDelayFunction INSTANCE = new RetryDelayFunction();

    @Override
    public Object apply(Object t) {
        RetryAttempt attempt = (RetryAttempt)t;
        Intrinsics.checkParameterIsNotNull(attempt, "it");
        LiveLogger.debug("LiveExt", "==> delay retry by " + attempt + " + second(s)", true);
        // retry unless the attempts are used up or the error type is marked as interrupting
        boolean retry = (attempt.count < attempt.retryInfo.retryCount) &&
                !attempt.retryInfo.interrupted.contains(Reflection.getOrCreateKotlinClass(attempt.throwable.getClass()));
        // With retryCount 3, indices 0 to 2 retry and index 3 fails. The interrupted check
        // compares the exact runtime class, so a subclass of a listed error still retries.
        if (retry) {
            LiveLogger.debug("LiveExt", new StringBuilder("waiting... ").append(attempt.getWaitTime()).append('(').append(attempt.retryInfo.unit).append(')').toString(), true);
            Observable<Long> timer = Observable.timer(attempt.getWaitTime(), attempt.retryInfo.unit);
            Intrinsics.checkExpressionValueIsNotNull(timer, "Observable.timer(waitTime, retryInfo.unit)");
            return timer;
        } else {
            LiveLogger.debug("LiveExt", new StringBuilder("interrupt... ").append(attempt.throwable).toString(), true);
            Observable<Long> error = Observable.error(attempt.throwable);
            Intrinsics.checkExpressionValueIsNotNull(error, "Observable.error(throwable)");
            return error;
        }
    }
}
