package app.badge;

import o3.a.i0.g;

public final class RemoveBadgeErrorHandler<T> implements g {
  public static final RemoveBadgeErrorHandler INSTANCE = new RemoveBadgeErrorHandler();

  @Override
  public void accept(Object t) {
    Throwable throwable = (Throwable) t;
  }
}
