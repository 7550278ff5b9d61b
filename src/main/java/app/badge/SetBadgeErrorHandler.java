package app.badge;

import o3.a.i0.g;

public final class SetBadgeErrorHandler<T> implements g {
  public static final SetBadgeErrorHandler INSTANCE = new SetBadgeErrorHandler();

  @Override
  public void accept(Object t) {
    Throwable throwable = (Throwable) t;
  }
}
