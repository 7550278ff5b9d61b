package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class ThrowableHandler implements Consumer {
   public static final ThrowableHandler INSTANCE = new ThrowableHandler();

   private ThrowableHandler() {
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Routes every error to AppLifecycle.handleError; holds no state, so one instance serves all.
      AppLifecycle.handleError((Throwable)value);
   }
}
