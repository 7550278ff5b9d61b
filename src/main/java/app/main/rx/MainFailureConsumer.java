/*
 * Stateless RxJava error consumer, shared through INSTANCE with a private constructor, that routes
 * every Throwable to the static MainActivity.onFailure.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

import io.reactivex.functions.Consumer;

public final class MainFailureConsumer implements Consumer<Throwable> {
  public static final MainFailureConsumer INSTANCE = new MainFailureConsumer();

  private MainFailureConsumer() {
  }

  @Override
  public final void accept(final Throwable throwable) throws Exception {
    MainActivity.onFailure(throwable);
  }
}
