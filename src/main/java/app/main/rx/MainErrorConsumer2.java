/*
 * Stateless RxJava error Consumer that casts each value to Throwable and routes it to the static
 * MainActivity.handleError; callers use the shared INSTANCE.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainErrorConsumer2 implements Consumer {
   public static final MainErrorConsumer2 INSTANCE = new MainErrorConsumer2();

   private MainErrorConsumer2() {
   }

   @Override
   public final void accept(Object value) throws Exception {
      MainActivity.handleError((Throwable) value);
   }
}
