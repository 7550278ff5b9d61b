package app.lifecycle;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListConsumer implements Consumer {
   private final AppLifecycle service;

   public ListConsumer(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Passes the raw List to AppLifecycle.dispatchEpisodes; element types are not checked here.
      this.service.dispatchEpisodes((List)value);
   }
}
