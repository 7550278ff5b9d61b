package app.lifecycle;

import app.sync.state.PlaybackState2;

import o3.a.i0.j;

public final class ValidEpisodePredicate implements j {
   public static final ValidEpisodePredicate INSTANCE = new ValidEpisodePredicate();

   private ValidEpisodePredicate() {
   }

   @Override
   public final boolean test(Object value) throws Exception {
      // Passes a state only when DataHelper.isStatusError returns true for it.
      return DataHelper.isStatusError((PlaybackState2)value);
   }
}
