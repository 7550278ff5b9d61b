/*
 * Shared RxJava error handler, held in one INSTANCE, that hands each throwable to
 * ProviderChannelActivity.logThrowable.
 */
package app.ui.provider;

import fm.welvilin.audio.radio.podcast.ui.provider.ProviderChannelActivity;

import io.reactivex.functions.Consumer;

public final class ProviderLoadErrorConsumer implements Consumer<Throwable> {
   public static final ProviderLoadErrorConsumer INSTANCE = new ProviderLoadErrorConsumer();

   /**
    * Private so that INSTANCE is the only instance.
    */
   private ProviderLoadErrorConsumer() {}

   @Override
   public final void accept(Throwable t) throws Exception {
      ProviderChannelActivity.logThrowable(t);
   }
}
