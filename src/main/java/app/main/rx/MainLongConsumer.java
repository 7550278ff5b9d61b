/*
 * RxJava Consumer that casts each emitted value to Long and passes it to onIntervalTick on the
 * held activity, one call per emission.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainLongConsumer implements Consumer {
   private final MainActivity activity;

   public MainLongConsumer(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object value) throws Exception {
      this.activity.onIntervalTick((Long) value);
   }
}
