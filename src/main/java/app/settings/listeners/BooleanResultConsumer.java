/*
 * Stateless RxJava consumer, shared through INSTANCE, that casts each emitted item to Boolean and
 * passes it to SettingsFragment.onBooleanResult.
 */
package app.settings.listeners;

import io.reactivex.functions.Consumer;

public final class BooleanResultConsumer implements Consumer {
   public static final BooleanResultConsumer INSTANCE = new BooleanResultConsumer();

   private BooleanResultConsumer() {
   }

   @Override
   public final void accept(Object it) throws Exception {
      SettingsFragment.onBooleanResult((Boolean) it);
   }
}
