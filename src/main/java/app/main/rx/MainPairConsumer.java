/*
 * RxJava Consumer carrying a key fixed at construction; for each emitted android.util.Pair it
 * calls handlePair on the held activity with that key and the pair.
 */
package app.main.rx;

import android.util.Pair;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainPairConsumer implements Consumer {
   private final MainActivity activity;
   private final String key;

   public MainPairConsumer(MainActivity activity, String key) {
      this.activity = activity;
      this.key = key;
   }

   @Override
   public final void accept(Object value) throws Exception {
      this.activity.handlePair(this.key, (Pair) value);
   }
}
