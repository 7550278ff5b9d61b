/*
 * Stateless RxJava error consumer, shared through INSTANCE with a private constructor, that routes
 * every received Throwable to the static MainActivity.onCreateError.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

import io.reactivex.functions.Consumer;

public final class MainCreateErrorConsumer implements Consumer<Throwable> {
  public static final MainCreateErrorConsumer INSTANCE = new MainCreateErrorConsumer();

  private MainCreateErrorConsumer() {
  }

  @Override
  public final void accept(final Throwable throwable) throws Exception {
    MainActivity.onCreateError(throwable);
  }
}
