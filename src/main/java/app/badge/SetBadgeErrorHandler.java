package app.badge;

import io.reactivex.functions.Consumer;

public final class SetBadgeErrorHandler<T> implements Consumer {
  public static final SetBadgeErrorHandler INSTANCE = new SetBadgeErrorHandler();

  @Override
  public void accept(Object t) {
    Throwable throwable = (Throwable) t;
  }
}
