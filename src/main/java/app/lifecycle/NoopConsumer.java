/*
 * Shared singleton Consumer whose accept ignores every value, including null, without casting or
 * throwing.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class NoopConsumer implements Consumer {
   public static final NoopConsumer INSTANCE = new NoopConsumer();

   private NoopConsumer() {
   }

   @Override
   public final void accept(Object value) {
   }
}
