/*
 * Glide request listener for the splash promo image. When the image is ready and the splash
 * container is visible, it shows the image, logs an impression and updates the stored show count
 * and last show time. It also wires the promo and skip click handlers and, when the campaign has a
 * countdown, drives the progress button. A failed load ends the splash through
 * SplashFragment.onSplashTimeout. The campaign key and start time computed here go to
 * SplashPromoClickListener and SplashSkipClickListener, which reach the fragment and campaign back
 * through this object.
 */
package app.main.rx;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.trello.rxlifecycle3.android.FragmentEvent;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.splash.Campaign;
import fm.welvilin.audio.radio.podcast.ui.main.SplashFragment;
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton;

import app.deeplink.AppUtils;
import app.deeplink.DeepLinkInfo;

import io.reactivex.internal.operators.flowable.FlowableOnBackpressureDrop;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class SplashImageLoadListener implements RequestListener<Drawable> {
  public final SplashFragment fragment;

  public final Campaign campaign;

  public SplashImageLoadListener(final SplashFragment fragment, final Campaign campaign) {
    this.fragment = fragment;
    this.campaign = campaign;
  }

  @Override
  public boolean onLoadFailed(final GlideException e, final Object model, final Target<Drawable> target,
      final boolean isFirstResource) {
    // A load failure ends the splash the same way a tap on the skip button does.
    SplashFragment.onSplashTimeout(fragment);
    // Returning true tells Glide the failure is handled, so the target's own failure handling is
    // not run.
    return true;
  }

  @Override
  public boolean onResourceReady(Drawable drawable, final Object model, final Target<Drawable> target, final DataSource dataSource,
                   final boolean isFirstResource) {
    // Acts only while the splash container is visible; otherwise the drawable is dropped and
    // nothing is logged or counted.
    if ((((FrameLayout) (fragment.findCachedView(R$id.splash_fragment))).getVisibility()) == (View.VISIBLE)) {
      (((ViewAnimator) (fragment.findCachedView(R$id.animator)))).setDisplayedChild(0);
      ((ViewAnimator) (fragment.findCachedView(R$id.animator))).setVisibility(View.VISIBLE);
      // Joins campaign id and version, e.g. id 12 and version 3 give "12_3"; the same key tags the
      // impression, click and skip events.
      String campaignKey = campaign.getCampaignId() + "_" + campaign.getVersion();
      fragment.analyticsLogger.analytics.logEvent("splash_promo", campaignKey, "imp");
      // Parsed with source "splash"; a null result throws a NullPointerException just below, after
      // the impression above is logged but before any counter is written.
      DeepLinkInfo item = AppUtils.parseDeepLink(campaign.getActionUri(), "splash");
      ContentEventLogger contentEventLogger = fragment.contentEventLogger;
      if (item == null) {
        Intrinsics.throwNpe();
      }
      contentEventLogger.logCustomImpression(item.type, item.getResolvedId(), item.source);
      // Read-then-write increment of the stored show count: a stored 2 becomes 3.
      PreferencesManager preferences = fragment.getPreferences();
      PreferencesManager preferences1 = fragment.getPreferences();
      Integer showCount = preferences1.getSplashShowCount();
      preferences.setSplashShowCount(showCount + 1);
      PreferencesManager preferences2 = fragment.getPreferences();
      // Show time is stored as epoch milliseconds.
      preferences2.setSplashLastShowTime(System.currentTimeMillis());
      ((ImageView) (fragment.findCachedView(R$id.splash_imageview)))
        .setImageDrawable(drawable);
      // Shared start point from which the click and skip handlers compute elapsed seconds.
      long startTime = System.currentTimeMillis();
      // The image gets a click handler only when the action URI is non-empty; the skip button
      // always gets one.
      if (!(TextUtils.isEmpty(campaign.getActionUri()))) {
        ((ImageView) (fragment.findCachedView(R$id.splash_imageview)))
            .setOnClickListener(new SplashPromoClickListener(this,
                campaignKey, startTime, item));
      }
      ((ProgressImageButton) (fragment.findCachedView(R$id.splash_progressbar)))
        .setOnClickListener(new SplashSkipClickListener(this, campaignKey, startTime));
      Integer countDown = campaign.getCountDown();
      // A null or non-positive countdown starts no timer and leaves the button out of countdown
      // mode.
      if (countDown != null && countDown.intValue() > 0) {
        ProgressImageButton button = (ProgressImageButton) fragment.findCachedView(R$id.splash_progressbar);
        if (button != null) {
          button.setCountDown(true);
        }
        // one tick every 50 ms for the length of the countdown
        int ticks = countDown.intValue() * 1000 / 50;
        // Emits 0, 1, 2 and so on, the first at once and then one every 50 ms.
        io.reactivex.Flowable<Long> interval = io.reactivex.Flowable.interval(0L, 50, TimeUnit.MILLISECONDS);
        // take(ticks + 1) covers tick 0 through the last tick: a 3 s countdown gives 60 ticks and
        // 61 emissions spanning 0 to 3000 ms. Ticks that arrive late are dropped, not buffered,
        // the stream ends when the fragment view is destroyed, and progress is applied on the main
        // thread.
        interval.onBackpressureDrop()
            .compose(fragment.<Long>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .take(ticks + 1)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new SplashProgressConsumer(fragment, countDown, 50), new SplashErrorConsumer(fragment));
      }
    }
    // Also true when the container is hidden, so Glide never sets the drawable on the target; the
    // image view is filled only above.
    return true;
  }
}
