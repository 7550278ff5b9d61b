/*
 * RxJava predicate over Long values: an item passes only when isNetworkConnected on the held
 * MainActivity returns true for that value.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

import io.reactivex.functions.Predicate;

public final class MainBooleanPredicate2 implements Predicate<Long> {
  private final MainActivity activity;

  public MainBooleanPredicate2(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean test(final Long it) throws Exception {
    return activity.isNetworkConnected(it);
  }
}
