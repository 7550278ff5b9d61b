package app.media.browse.callbacks;

/**
 * Shared stateless error handler that casts its input to Throwable and reads the message without
 * using it, so the error is dropped.
 */
public final class ThrowableDebugConsumer implements io.reactivex.functions.Consumer {
  public static final ThrowableDebugConsumer INSTANCE = new ThrowableDebugConsumer();

  private ThrowableDebugConsumer() {
  }

  @Override
  public final void accept(Object throwable) {
    ((Throwable) throwable).getMessage();
  }
}
