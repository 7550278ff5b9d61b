package app.media.browse.callbacks;

/**
 * Shared stateless error handler that casts its input to Throwable and reads the message,
 * discarding it, so nothing is reported.
 */
public final class ThrowableLoggingConsumer implements io.reactivex.functions.Consumer {
  public static final ThrowableLoggingConsumer INSTANCE = new ThrowableLoggingConsumer();

  private ThrowableLoggingConsumer() {
  }

  @Override
  public final void accept(Object throwable) {
    ((Throwable) throwable).getMessage();
  }
}
