/*
 * Captures one long id when built and saves that same id through AppLifecycle.saveLastTime each
 * time run() is invoked.
 */
package app.lifecycle;

import io.reactivex.functions.Action;

public final class LongAction implements Action {
   private final AppLifecycle service;
   private final long id;

   public LongAction(AppLifecycle service, long id) {
      this.service = service;
      this.id = id;
   }

   @Override
   public final void run() throws Exception {
      this.service.saveLastTime(this.id);
   }
}
