/*
 * Runnable adapter: each run calls runScheduledTask on the activity passed to the constructor.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public final class MainRunnable implements Runnable {
   private final MainActivity activity;

   public MainRunnable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.runScheduledTask();
   }
}
