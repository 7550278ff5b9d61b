/*
 * Click handler for the splash skip button that ends the splash through
 * SplashFragment.onSplashTimeout and logs a "skip" event under the campaign key.
 */
package app.main.rx;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.main.SplashFragment;

public final class SplashSkipClickListener implements View.OnClickListener {
  public final SplashImageLoadListener owner;

  public final String campaignKey;

  public final long startTime;

  public SplashSkipClickListener(final SplashImageLoadListener owner, final String campaignKey,
      final long startTime) {
    this.owner = owner;
    this.campaignKey = campaignKey;
    this.startTime = startTime;
  }

  @Override
  public final void onClick(final View view) {
    SplashFragment.onSplashTimeout(owner.fragment);
    // Seconds since display, truncated by integer division: 4999 ms gives 4.
    owner.fragment.analyticsLogger.analytics
        .logTimedEvent("splash_promo", this.campaignKey, "skip", ((System.currentTimeMillis() - this.startTime) / 1000));
  }
}
