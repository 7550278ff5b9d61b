/*
 * Stateless RxJava error consumer, shared through INSTANCE with a private constructor, that routes
 * every received Throwable to the static MainActivity.onCrashError.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

import io.reactivex.functions.Consumer;

public final class MainCrashErrorConsumer implements Consumer<Throwable> {
  public static final MainCrashErrorConsumer INSTANCE = new MainCrashErrorConsumer();

  private MainCrashErrorConsumer() {
  }

  @Override
  public final void accept(final Throwable throwable) throws Exception {
    MainActivity.onCrashError(throwable);
  }
}
