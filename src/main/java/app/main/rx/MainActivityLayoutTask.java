/*
 * Runnable that makes the held MainActivity select its subscribed tab each time run is called; it
 * holds the activity until discarded.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public final class MainActivityLayoutTask implements Runnable {
  private final MainActivity activity;

  public MainActivityLayoutTask(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.selectSubscribedTab();
  }
}
