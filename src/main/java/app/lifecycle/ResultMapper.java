/*
 * Lets AppLifecycle's batch-buffer conversion serve as an RxJava Function; the service is fixed at
 * construction and any non-BatchBuffer input throws ClassCastException.
 */
package app.lifecycle;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Function;

public final class ResultMapper implements Function {
   private final AppLifecycle service;

   public ResultMapper(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final Object apply(Object value) throws Exception {
      // Maps each BatchBuffer to whatever AppLifecycle.mapBatchBuffer returns for it.
      return this.service.mapBatchBuffer((BatchBuffer)value);
   }
}
