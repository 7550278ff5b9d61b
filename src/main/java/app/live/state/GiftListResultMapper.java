/*
 * Wraps each gift list from the gifts request in a load action whose state holds that list and no
 * error.
 */
package app.live.state;

import fm.welvilin.live.model.data.gift.GiftList;

import io.reactivex.functions.Function;

public final class GiftListResultMapper<T, R> implements Function<T, R> {
   public static final GiftListResultMapper INSTANCE = new GiftListResultMapper();

   @Override
   public Object apply(Object o) {
      GiftList it = (GiftList) o;
      return new LiveGiftListReducer.GiftsLoadedAction(it);
   }
}
