/*
 * RxJava Consumer that casts each emitted value to Boolean and passes it to loadGdprConsent on the
 * held activity, once per emission.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainBooleanConsumer implements Consumer {
   private final MainActivity activity;

   public MainBooleanConsumer(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object value) throws Exception {
      this.activity.loadGdprConsent((Boolean) value);
   }
}
