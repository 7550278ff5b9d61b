/*
 * Shared, stateless RxJava consumer for Throwables; accept reads the message and keeps nothing.
 */
package k.a.a.a.a.waze;

import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer<Throwable> {
  public static final ErrorLogger INSTANCE = new ErrorLogger();

  private ErrorLogger() {
  }

  @Override
  public final void accept(Throwable it) {
    it.getMessage();
  }
}
