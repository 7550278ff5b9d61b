/*
 * Timer-tick Consumer for the splash countdown: it turns the tick count into the percent of time
 * left on the progress button and hides the splash once elapsed time reaches the total.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.main.SplashFragment;
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton;
import io.reactivex.functions.Consumer;

public final class SplashProgressConsumer<T> implements Consumer {
   public final SplashFragment fragment;
   /**
    * Total countdown in seconds; it is unboxed on every tick, so it must not be null.
    */
   public final Integer durationSeconds;
   /**
    * Milliseconds per tick; elapsed time is the tick count times this.
    */
   public final int tickMillis;

   public SplashProgressConsumer(SplashFragment fragment, Integer durationSeconds, int tickMillis) {
      this.fragment = fragment;
      this.durationSeconds = durationSeconds;
      this.tickMillis = tickMillis;
   }

   @Override
   public void accept(Object value) {
      Long ticks = (Long) value;
      ProgressImageButton button = (ProgressImageButton)fragment.findCachedView(R$id.splash_progressbar);
      if (button != null) {
         // Progress is percent remaining: with 5 s and 500 ms ticks, tick 2 gives (5000 - 1000) /
         // 5000 * 100 = 80.
         button.setProgress((int)((durationSeconds.intValue() * 1000 - ticks * tickMillis) / ((float)durationSeconds.intValue() * 1000) * (float)100));
      }

      // Using >= ends the splash even when a tick overshoots the total; any later tick calls
      // hideSplash again.
      if (ticks * tickMillis >= durationSeconds.intValue() * 1000) {
         fragment.hideSplash();
      }
   }
}
