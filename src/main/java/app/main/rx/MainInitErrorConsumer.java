/*
 * Stateless RxJava error consumer, shared through INSTANCE with a private constructor, that routes
 * every received Throwable to the static MainActivity.onInitError.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

import io.reactivex.functions.Consumer;

public final class MainInitErrorConsumer implements Consumer<Throwable> {
  public static final MainInitErrorConsumer INSTANCE = new MainInitErrorConsumer();

  private MainInitErrorConsumer() {
  }

  @Override
  public final void accept(final Throwable throwable) throws Exception {
    MainActivity.onInitError(throwable);
  }
}
