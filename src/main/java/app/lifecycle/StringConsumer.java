/*
 * Binds one AppLifecycle so a String stream can feed downloadShareText; the service is fixed at
 * construction and other types fail the cast.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class StringConsumer implements Consumer {
   private final AppLifecycle service;

   public StringConsumer(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each emitted string goes to AppLifecycle.downloadShareText unchanged.
      this.service.downloadShareText((String)value);
   }
}
