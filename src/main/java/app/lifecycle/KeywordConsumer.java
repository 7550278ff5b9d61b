/*
 * Binds one AppLifecycle so a String stream can drive its channel id refresh; values of other
 * types fail the cast before the call.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class KeywordConsumer implements Consumer {
   private final AppLifecycle service;

   public KeywordConsumer(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each emitted string is passed to AppLifecycle.refreshChannelIds unchanged.
      this.service.refreshChannelIds((String)value);
   }
}
