/*
 * Adapts one AppLifecycle's saveApiRussia setter to an RxJava Consumer; the service is fixed at
 * construction and non-String values fail the cast.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class TextConsumer implements Consumer {
   private final AppLifecycle service;

   public TextConsumer(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each emitted string is stored through AppLifecycle.saveApiRussia unchanged.
      this.service.saveApiRussia((String)value);
   }
}
