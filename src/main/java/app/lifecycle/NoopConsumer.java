package app.lifecycle;

import o3.a.i0.g;

public final class NoopConsumer implements g {
   public static final NoopConsumer INSTANCE = new NoopConsumer();

   private NoopConsumer() {
   }

   /**
    * Accepts any value, including null, and does nothing with it.
    */
   @Override
   public final void accept(Object value) {
   }
}
