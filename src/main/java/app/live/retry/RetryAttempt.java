/*
 * Records one failed try: the retry settings, the zero-based attempt index and the error that
 * caused it. getWaitTime turns these into the delay before the next try. Value equality covers all
 * three fields.
 */
package app.live.retry;

import kotlin.jvm.internal.Intrinsics;


public final class RetryAttempt {

    public final RetryInfo retryInfo;
    public final int count;

    public final Throwable throwable;

    public RetryAttempt(RetryInfo retryInfo, int count, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(retryInfo, "retryInfo");
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        this.retryInfo = retryInfo;
        this.count = count;
        this.throwable = throwable;
    }

    /**
     * In cumulative mode the wait grows with each attempt: timeout 2 and count 3 give 6. Otherwise
     * the first attempt (count 0) waits 0 and every later attempt waits timeout, so count 3 gives
     * 2.
     */
    public final long getWaitTime() {
        if (this.retryInfo.cumulative) {
            return this.count * this.retryInfo.timeout;
        }
        int i = this.count;
        return i == 0 ? 0 : (long) this.retryInfo.timeout;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RetryAttempt) && Intrinsics.areEqual(this.retryInfo, ((RetryAttempt) obj).retryInfo) && this.count == ((RetryAttempt) obj).count && Intrinsics.areEqual(this.throwable, ((RetryAttempt) obj).throwable);
        }
        return true;
    }

    public int hashCode() {
        RetryInfo info = this.retryInfo;
        Throwable error = this.throwable;
        return (((((info != null ? info.hashCode() : 0) * 31) + this.count) * 31) + (error != null ? error.hashCode() : 0));
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("RetryHandler(retryInfo=");
        builder.append(this.retryInfo);
        builder.append(", count=");
        builder.append(this.count);
        builder.append(", throwable=");
        builder.append(this.throwable);
        builder.append(")");
        return builder.toString();
    }
}
