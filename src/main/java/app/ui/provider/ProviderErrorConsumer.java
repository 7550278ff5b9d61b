/*
 * Shared RxJava error handler, held in one INSTANCE, that hands each throwable to
 * ProviderChannelActivity.logNetworkStateError.
 */
package app.ui.provider;

import fm.welvilin.audio.radio.podcast.ui.provider.ProviderChannelActivity;

import io.reactivex.functions.Consumer;

public final class ProviderErrorConsumer implements Consumer<Throwable> {
   public static final ProviderErrorConsumer INSTANCE = new ProviderErrorConsumer();

   /**
    * Private so that INSTANCE is the only instance.
    */
   private ProviderErrorConsumer() {}

   @Override
   public final void accept(Throwable t) throws Exception {
      ProviderChannelActivity.logNetworkStateError(t);
   }
}
