/*
 * Click handler for the splash promo image. It counts the click, opens the campaign action URI
 * through the fragment's router with source "splash", and hides the splash. It then logs the click
 * with the seconds since the image was shown and records a content click for the parsed deep link.
 */
package app.main.rx;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;

import app.deeplink.DeepLinkInfo;

public final class SplashPromoClickListener implements View.OnClickListener {
  public final SplashImageLoadListener owner;

  public final String campaignKey;

  public final long startTime;

  public final DeepLinkInfo item;

  public SplashPromoClickListener(final SplashImageLoadListener owner, final String campaignKey,
      final long startTime, final DeepLinkInfo item) {
    this.owner = owner;
    this.campaignKey = campaignKey;
    this.startTime = startTime;
    this.item = item;
  }

  @Override
  public final void onClick(final View view) {
    PreferencesManager preferences = owner.fragment.getPreferences();
    PreferencesManager preferences1 = owner.fragment.getPreferences();
    // Read-then-write increment of the stored click count: a stored 0 becomes 1.
    Integer clickCount = preferences1.getSplashClickCount();
    preferences.setSplashClickCount(clickCount + 1);
    owner.fragment.jumpRouter.handleLink(owner.campaign.getActionUri(), "", "splash");
    owner.fragment.hideSplash();
    // Elapsed time uses integer division, so a tap 2900 ms after display is logged as 2 seconds.
    owner.fragment.analyticsLogger.analytics
        .logTimedEvent("splash_promo", this.campaignKey, "clk", ((System.currentTimeMillis() - this.startTime) / 1000));
    owner.fragment.contentEventLogger.logCustomClick(this.item.type, this.item.getResolvedId(), this.item.source);
  }
}
