/*
 * RxJava Consumer that casts each emitted value to String and passes it to handleString on the
 * held activity, once per emission.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainStringConsumer implements Consumer {
   private final MainActivity activity;

   public MainStringConsumer(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object value) throws Exception {
      this.activity.handleString((String) value);
   }
}
