/*
 * Stateless singleton for swallowing stream errors; its only observable effect is that a
 * non-Throwable value fails the cast.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer {
   public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

   private IgnoreErrorConsumer() {
   }

   @Override
   public final void accept(Object value) {
      // the error is ignored
      Throwable error = (Throwable)value;
   }
}
