package app.lifecycle;

import o3.a.i0.g;

public final class QuietErrorConsumer implements g {
   public static final QuietErrorConsumer INSTANCE = new QuietErrorConsumer();

   private QuietErrorConsumer() {
   }

   /**
    * Drops every error; the cast only checks that the value is a Throwable.
    */
   @Override
   public final void accept(Object value) {
      // the error is ignored
      Throwable error = (Throwable)value;
   }
}
