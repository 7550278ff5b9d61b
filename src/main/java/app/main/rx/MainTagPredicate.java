/*
 * Stateless RxJava Predicate that lets a String through only when the static
 * MainActivity.isValidTag returns true for it; use the shared INSTANCE.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import io.reactivex.functions.Predicate;

public final class MainTagPredicate implements Predicate {
   public static final MainTagPredicate INSTANCE = new MainTagPredicate();

   private MainTagPredicate() {
   }

   @Override
   public final boolean test(Object value) throws Exception {
      return MainActivity.isValidTag((String) value);
   }
}
