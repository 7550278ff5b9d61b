/*
 * Close-button handler for the splash ad: it records an ads_close event through the fragment's
 * eventLogger, then hides the splash.
 */
package app.main.rx;

import android.view.View;

import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.ui.main.SplashFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SplashAdCloseListener implements View.OnClickListener {
   public final SplashFragment fragment;

   public SplashAdCloseListener(SplashFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      AnalyticsLogger logger = fragment.eventLogger;
      // eventLogger is a late-set property; a click before it is set throws
      // UninitializedPropertyAccessException, so nothing is logged and the splash stays shown.
      if (logger != null) {
         logger.trackDailyUsageLimit("ads_close");
         logger.analytics.logEvent("ads_close", null, "splash_ad_config");
         fragment.hideSplash();
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("eventLogger");
         throw null;
      }
   }
}
