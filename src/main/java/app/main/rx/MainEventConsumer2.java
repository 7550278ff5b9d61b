/*
 * RxJava Consumer that casts each emitted event to FlagHolder and hands it to handleFlagHolder on
 * the activity held since construction.
 */
package app.main.rx;

import app.playback.event.FlagHolder;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainEventConsumer2 implements Consumer {
   private final MainActivity activity;

   public MainEventConsumer2(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object value) throws Exception {
      this.activity.handleFlagHolder((FlagHolder) value);
   }
}
