package app.media.browse.callbacks;

/**
 * Shared stateless error handler that casts its input to Throwable and reads the message without
 * keeping it or reporting it.
 */
public final class ThrowableNoticeConsumer implements io.reactivex.functions.Consumer {
  public static final ThrowableNoticeConsumer INSTANCE = new ThrowableNoticeConsumer();

  private ThrowableNoticeConsumer() {
  }

  @Override
  public final void accept(Object throwable) {
    ((Throwable) throwable).getMessage();
  }
}
