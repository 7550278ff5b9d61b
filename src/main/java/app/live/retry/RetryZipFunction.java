/*
 * Turns a stream of errors into a stream that paces retries or ends them. Each incoming error is
 * zipped with an index from 0 to retryCount. RetryCombiner turns the pair into a RetryAttempt that
 * holds a RetryInfo built from this object's fields. RetryDelayFunction then maps each attempt to
 * a delay timer or to the error. Because the index stream has retryCount + 1 items, the zip runs
 * out after that many errors.
 */
package app.live.retry;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableRange;
import io.reactivex.internal.operators.observable.ObservableZip;

import java.util.Set;
import java.util.concurrent.TimeUnit;


import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.internal.Intrinsics;

public final class RetryZipFunction implements Function<Object, ObservableSource<?>> {
    public final int retryCount;
    public final int timeout;
    public final TimeUnit unit;
    public final boolean cumulative;
    public final Set interrupted;
    public RetryZipFunction(int retryCount,int timeout,TimeUnit unit,boolean cumulative,Set interrupted) {
        this.retryCount = retryCount;
        this.timeout = timeout;
        this.unit = unit;
        this.cumulative = cumulative;
        this.interrupted = interrupted;
    }

    @Override
    public ObservableSource<?> apply(Object t) {
        Observable attempts = (Observable)t;
        Intrinsics.checkParameterIsNotNull(attempts, "attempts");
        final RetryInfo retryInfo = new RetryInfo(retryCount, this.timeout, this.unit, this.cumulative, this.interrupted);
        // attempt indices 0..retryCount
        Observable counter;
        // count is the number of indices. A retryCount of -1 gives an empty index stream, 0 gives
        // the single index 0, and anything below -1 throws.
        int count = this.retryCount + 1;
        if (count < 0) {
            throw new IllegalArgumentException("count >= 0 required but it was " + count);
        } else if (count == 0) {
            counter = ObservableEmpty.INSTANCE;
        } else if (count != 1) {
            long end = 0L + count - 1;
            if (end > 2147483647L) {
                throw new IllegalArgumentException("Integer overflow");
            } else {
                // ObservableRange takes a start and a count, so retryCount 3 gives the indices 0,
                // 1, 2, 3.
                counter = new ObservableRange(0, count);
            }
        } else {
            counter = Observable.just(0);
        }
        // pair each error with its attempt index, then delay or fail
        RetryCombiner combiner = new RetryCombiner(retryInfo);
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(counter, "other is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(attempts, "source1 is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(counter, "source2 is null");
        Function zipper = Functions.toFunction(combiner);
        int bufferSize = Flowable.bufferSize();
        // This order must match RetryCombiner's arguments: errors first, indices second.
        ObservableSource[] sources = {attempts, counter};
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(zipper, "zipper is null");
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // flatMap does not delay errors and has no concurrency limit, so an error from
        // RetryDelayFunction ends the returned stream at once.
        return new ObservableZip<>(sources, null, zipper, bufferSize, false)
                .flatMap(RetryDelayFunction.INSTANCE, false, Integer.MAX_VALUE);
    }
}
