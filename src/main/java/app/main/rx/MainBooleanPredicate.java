/*
 * RxJava Predicate whose filter decision is whatever checkBooleanResult returns on the held
 * activity for the emitted value cast to Boolean.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import io.reactivex.functions.Predicate;

public final class MainBooleanPredicate implements Predicate {
   private final MainActivity activity;

   public MainBooleanPredicate(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean test(Object value) throws Exception {
      return this.activity.checkBooleanResult((Boolean) value);
   }
}
