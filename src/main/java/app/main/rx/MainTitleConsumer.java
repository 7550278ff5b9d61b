/*
 * RxJava Consumer that casts each emitted value to String and passes it to updateTitle on the held
 * activity, once per emission.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainTitleConsumer implements Consumer {
   private final MainActivity activity;

   public MainTitleConsumer(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object value) throws Exception {
      this.activity.updateTitle((String) value);
   }
}
