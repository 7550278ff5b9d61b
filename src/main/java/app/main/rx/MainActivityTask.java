/*
 * Adapts MainActivity.runDelayedTask to Runnable; each run calls it on the activity passed to the
 * constructor.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public final class MainActivityTask implements Runnable {
   private final MainActivity activity;

   public MainActivityTask(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.runDelayedTask();
   }
}
