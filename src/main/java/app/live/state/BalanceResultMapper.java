/*
 * Turns each balance response into a load action whose state carries that balance with no error.
 */
package app.live.state;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.live.model.data.account.Balance;

import io.reactivex.functions.Function;

public final class BalanceResultMapper<T, R> implements Function<T, R> {
   public static final BalanceResultMapper INSTANCE = new BalanceResultMapper();

   @Override
   public Object apply(Object o) {
      Result it = (Result) o;
      // A payload that is not a Balance fails this cast, and the onErrorReturn further down then
      // emits the failed action.
      Object data = it.data;
      return new LiveBalanceReducer.LoadedBalanceAction((Balance) data);
   }
}
