/*
 * Immutable retry settings: how many retries, the wait length and its unit, whether waits grow per
 * attempt, and which error classes stop retrying at once. Equality and hashing cover all five
 * fields.
 */
package app.live.retry;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;


public final class RetryInfo {

    /**
     * Attempt index at which retrying stops; only an attempt whose count is below this value
     * retries.
     */
    public final int retryCount;

    /**
     * Wait length in unit, used as is for each attempt or multiplied by the index when cumulative.
     */
    public final int timeout;

    public final TimeUnit unit;

    public final boolean cumulative;

    /**
     * Exact runtime classes of errors that end retrying whatever count remains.
     */
    public final Set<KClass<? extends Throwable>> interrupted;

    public RetryInfo(int retryCount, int timeout, TimeUnit unit, boolean cumulative, Set<? extends KClass<? extends Throwable>> interrupted) {
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        Intrinsics.checkParameterIsNotNull(interrupted, "interrupted");
        this.retryCount = retryCount;
        this.timeout = timeout;
        this.unit = unit;
        this.cumulative = cumulative;
        // The set is kept by reference, not copied, so later changes to the caller's set change
        // which errors stop retries.
        this.interrupted = (Set<KClass<? extends Throwable>>) (Set) interrupted;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RetryInfo) &&
                    this.retryCount == ((RetryInfo) obj).retryCount &&
                    this.timeout == ((RetryInfo) obj).timeout &&
                    Intrinsics.areEqual(this.unit, ((RetryInfo) obj).unit) &&
                    this.cumulative == ((RetryInfo) obj).cumulative &&
                    Intrinsics.areEqual(this.interrupted, ((RetryInfo) obj).interrupted);
        }
        return true;

    }

    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31, and cumulative adds 1 or 0.
        // For example, retryCount 3 and timeout 2 start at (3*31+2)*31 = 2945.
        int result = ((this.retryCount * 31) + this.timeout) * 31;
        TimeUnit timeUnit = this.unit;
        int setHash = 0;
        int withUnit = (result + (timeUnit != null ? timeUnit.hashCode() : 0)) * 31;
        boolean flag = this.cumulative;
        if (flag) {
            flag = true;
        }
        int withCumulative = (withUnit + (flag ? 1 : 0)) * 31;
        Set<KClass<? extends Throwable>> set = this.interrupted;
        if (set != null) {
            setHash = set.hashCode();
        }
        return withCumulative + setHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("RetryInfo(retryCount=");
        builder.append(this.retryCount);
        builder.append(", timeout=");
        builder.append(this.timeout);
        builder.append(", unit=");
        builder.append(this.unit);
        builder.append(", cumulative=");
        builder.append(this.cumulative);
        builder.append(", interrupted=");
        builder.append(this.interrupted);
        builder.append(")");
        return builder.toString();
    }
}
