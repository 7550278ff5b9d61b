package app.lifecycle;

import java.util.List;

import o3.a.i0.g;

public final class ListConsumer implements g {
   private final DataHelper service;

   public ListConsumer(DataHelper service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Passes the raw List to DataHelper.dispatchEpisodes; element types are not checked here.
      this.service.dispatchEpisodes((List)value);
   }
}
