/*
 * Turns any balance request error into a load action marked as failed, which the stream emits
 * instead.
 */
package app.live.state;

import io.reactivex.functions.Function;

public final class BalanceErrorMapper<T, R> implements Function {
   public static final BalanceErrorMapper INSTANCE = new BalanceErrorMapper();

   @Override
   public Object apply(Object it) {
      return new LiveBalanceReducer.LoadedBalanceAction();
   }
}
