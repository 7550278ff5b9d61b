/*
 * Zipper that pairs an error with its attempt index and wraps both, with the shared retry
 * settings, into a RetryAttempt, logging each pair.
 */
package app.live.retry;

import io.reactivex.functions.BiFunction;

import app.live.log.LiveLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RetryCombiner implements BiFunction {
    public final RetryInfo retryInfo;
    public RetryCombiner(RetryInfo retryInfo) {
        Intrinsics.checkParameterIsNotNull(retryInfo, "retryInfo");
        this.retryInfo = retryInfo;
    }

  @Override
  public Object apply(Object t1, Object t2) {
      // The argument order matters: the first source must emit Throwables and the second must emit
      // Numbers, or these casts throw ClassCastException.
      Throwable throwable = (Throwable)t1;
      int retryCount = ((Number) t2).intValue();
      Intrinsics.checkParameterIsNotNull(throwable, "throwable");
      LiveLogger.debug("LiveExt", new StringBuilder("==> retryCount:").append(retryCount).append(" throwable(").append(Reflection.getOrCreateKotlinClass(throwable.getClass())).append("):").append(throwable.getMessage()).toString(), true);
      return new RetryAttempt(this.retryInfo, retryCount, throwable);
  }
}
