package app.lifecycle;

import app.data.prefs.BatchBuffer;

import o3.a.i0.i;

public final class ResultMapper implements i {
   private final DataHelper service;

   public ResultMapper(DataHelper service) {
      this.service = service;
   }

   @Override
   public final Object apply(Object value) throws Exception {
      // Maps each BatchBuffer to whatever DataHelper.mapBatchBuffer returns for it.
      return this.service.mapBatchBuffer((BatchBuffer)value);
   }
}
