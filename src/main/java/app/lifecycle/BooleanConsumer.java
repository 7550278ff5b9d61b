/*
 * Bridges a Boolean stream to AppLifecycle's extend-session setting through one fixed service
 * reference; values of any other type fail the cast.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class BooleanConsumer implements Consumer {
   private final AppLifecycle service;

   public BooleanConsumer(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each emitted flag is saved through AppLifecycle.saveExtendSessionEnable.
      this.service.saveExtendSessionEnable((Boolean)value);
   }
}
