package app.media.browse.callbacks;

/**
 * Shared stateless error handler that casts its input to Throwable and fetches the message, which
 * is then discarded without effect.
 */
public final class ThrowableMessageConsumer implements io.reactivex.functions.Consumer {
  public static final ThrowableMessageConsumer INSTANCE = new ThrowableMessageConsumer();

  private ThrowableMessageConsumer() {
  }

  @Override
  public final void accept(Object throwable) {
    ((Throwable) throwable).getMessage();
  }
}
