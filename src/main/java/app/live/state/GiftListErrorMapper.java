/*
 * Turns any gift list request error into a load action whose state is marked as failed.
 */
package app.live.state;

import io.reactivex.functions.Function;

public final class GiftListErrorMapper<T, R> implements Function {
   public static final GiftListErrorMapper INSTANCE = new GiftListErrorMapper();

   @Override
   public Object apply(Object it) {
      return new LiveGiftListReducer.GiftsLoadedAction();
   }
}
