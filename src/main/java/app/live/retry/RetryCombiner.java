package app.live.retry;

import o3.a.i0.c;

import app.live.log.LiveLogger;
import app.util.CommonHelpers;

import p3.u.b.p;
import p3.u.b.r;

public final class RetryCombiner implements c {
    public final RetryInfo retryInfo;
    public RetryCombiner(RetryInfo retryInfo) {
        p.d(retryInfo, "retryInfo");
        this.retryInfo = retryInfo;
    }

  @Override
  public Object apply(Object t1, Object t2) {
      Throwable throwable = (Throwable)t1;
      int retryCount = ((Number) t2).intValue();
      p.d(throwable, "throwable");
      LiveLogger.debug("LiveExt", CommonHelpers.newBuilderStringIntString("==> retryCount:", retryCount, " throwable(").append(r.a(throwable.getClass())).append("):").append(throwable.getMessage()).toString(), true);
      return new RetryAttempt(this.retryInfo, retryCount, throwable);
  }
}
