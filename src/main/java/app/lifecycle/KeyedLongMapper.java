/*
 * Binds a String key at construction and maps each emitted Long through
 * AppLifecycle.fetchChannelInfo, passing the key first and the value second.
 */
package app.lifecycle;

import io.reactivex.functions.Function;

public final class KeyedLongMapper implements Function {
   private final AppLifecycle service;
   private final String key;

   public KeyedLongMapper(AppLifecycle service, String key) {
      this.service = service;
      this.key = key;
   }

   @Override
   public final Object apply(Object value) throws Exception {
      return this.service.fetchChannelInfo(this.key, (Long)value);
   }
}
