/*
 * Stateless RxJava error consumer, shared through INSTANCE with a private constructor, that routes
 * every received Throwable to the static MainActivity.onLoadError.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

import io.reactivex.functions.Consumer;

public final class MainLoadErrorConsumer implements Consumer<Throwable> {
  public static final MainLoadErrorConsumer INSTANCE = new MainLoadErrorConsumer();

  private MainLoadErrorConsumer() {
  }

  @Override
  public final void accept(final Throwable throwable) throws Exception {
    MainActivity.onLoadError(throwable);
  }
}
