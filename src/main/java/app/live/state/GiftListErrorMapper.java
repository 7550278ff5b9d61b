package app.live.state;

import o3.a.i0.i;

public final class GiftListErrorMapper<T, R> implements i {
   public static final GiftListErrorMapper INSTANCE = new GiftListErrorMapper();

   /**
    * Input is ignored; always returns a fresh error-flag load action.
    */
   @Override
   public Object apply(Object it) {
      return new LiveGiftListReducer.GiftsLoadedAction();
   }
}
