/*
 * Stateless RxJava predicate, shared through INSTANCE, that keeps only the strings for which the
 * static MainActivity.isLinkValid returns true.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

import io.reactivex.functions.Predicate;

public final class MainLinkFilterPredicate implements Predicate<String> {
  public static final MainLinkFilterPredicate INSTANCE = new MainLinkFilterPredicate();

  private MainLinkFilterPredicate() {
  }

  @Override
  public final boolean test(final String s) throws Exception {
    return MainActivity.isLinkValid(s);
  }
}
