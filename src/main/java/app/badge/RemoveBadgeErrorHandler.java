package app.badge;

import io.reactivex.functions.Consumer;

public final class RemoveBadgeErrorHandler<T> implements Consumer {
  public static final RemoveBadgeErrorHandler INSTANCE = new RemoveBadgeErrorHandler();

  @Override
  public void accept(Object t) {
    Throwable throwable = (Throwable) t;
  }
}
