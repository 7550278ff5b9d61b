/*
 * Runnable that makes the held MainActivity reload its current tab each time run is called; it
 * holds the activity until discarded.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public final class MainActivityRefreshTask implements Runnable {
  private final MainActivity activity;

  public MainActivityRefreshTask(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.reloadCurrentTab();
  }
}
