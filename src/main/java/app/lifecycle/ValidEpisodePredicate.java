package app.lifecycle;

import app.sync.state.PlaybackState2;

import io.reactivex.functions.Predicate;

public final class ValidEpisodePredicate implements Predicate {
   public static final ValidEpisodePredicate INSTANCE = new ValidEpisodePredicate();

   private ValidEpisodePredicate() {
   }

   @Override
   public final boolean test(Object value) throws Exception {
      // Passes a state only when AppLifecycle.isStatusError returns true for it.
      return AppLifecycle.isStatusError((PlaybackState2)value);
   }
}
