/*
 * Stateless singleton whose accept casts each value and hands it to one static call.
 */
package app.lifecycle;

import o3.a.i0.g;

public final class ResultConsumer implements g {
   public static final ResultConsumer INSTANCE = new ResultConsumer();

   private ResultConsumer() {
   }

   @Override
   public final void accept(Object value) {
      d.z.d.a.a.k_2.a((d.z.d.a.a.m)value);
   }
}
