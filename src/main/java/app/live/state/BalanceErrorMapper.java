package app.live.state;

import o3.a.i0.i;

public final class BalanceErrorMapper<T, R> implements i {
   public static final BalanceErrorMapper INSTANCE = new BalanceErrorMapper();

   /**
    * Input is ignored; every call yields the error-flag load action.
    */
   @Override
   public Object apply(Object it) {
      return new LiveBalanceReducer.LoadedBalanceAction();
   }
}
