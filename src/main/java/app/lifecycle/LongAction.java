package app.lifecycle;

import o3.a.i0.a;

public final class LongAction implements a {
   private final DataHelper service;
   /**
    * Captured at construction, so every run saves this same id.
    */
   private final long id;

   public LongAction(DataHelper service, long id) {
      this.service = service;
      this.id = id;
   }

   @Override
   public final void run() throws Exception {
      this.service.saveLastTime(this.id);
   }
}
