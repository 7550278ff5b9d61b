package app.lifecycle;

import o3.a.i0.g;

public final class ThrowableHandler implements g {
   public static final ThrowableHandler INSTANCE = new ThrowableHandler();

   private ThrowableHandler() {
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Routes every error to DataHelper.handleError; holds no state, so one instance serves all.
      DataHelper.handleError((Throwable)value);
   }
}
