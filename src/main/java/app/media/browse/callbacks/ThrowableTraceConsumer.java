package app.media.browse.callbacks;

/**
 * Shared error handler, called in loadSubscribedEpisodes before the empty answer. It casts to
 * Throwable and reads the message, discarding it.
 */
public final class ThrowableTraceConsumer implements io.reactivex.functions.Consumer {
  public static final ThrowableTraceConsumer INSTANCE = new ThrowableTraceConsumer();

  private ThrowableTraceConsumer() {
  }

  @Override
  public final void accept(Object throwable) {
    ((Throwable) throwable).getMessage();
  }
}
