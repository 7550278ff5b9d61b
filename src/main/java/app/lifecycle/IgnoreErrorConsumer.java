package app.lifecycle;

import o3.a.i0.g;

public final class IgnoreErrorConsumer implements g {
   public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

   private IgnoreErrorConsumer() {
   }

   /**
    * Swallows every error, so failures routed here leave no log or rethrow.
    */
   @Override
   public final void accept(Object value) {
      // the error is ignored
      Throwable error = (Throwable)value;
   }
}
