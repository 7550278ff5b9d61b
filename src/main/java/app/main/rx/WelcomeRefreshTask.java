/*
 * Runnable that calls WelcomeActivity.runShowLoading with the held activity each time it runs,
 * holding that activity until discarded.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

public final class WelcomeRefreshTask implements Runnable {
  public final WelcomeActivity activity;

  public WelcomeRefreshTask(final WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    WelcomeActivity.runShowLoading(activity);
  }
}
