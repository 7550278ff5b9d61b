/*
 * Click handler for the not-now button: it logs a user_action event labelled notify_not_now and a
 * read_storage_skip event, then advances the welcome flow by one page through advancePage.
 */
package app.main.rx;

import android.view.View;

import app.data.WelviLinEventLogger;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

public final class WelcomeNotNowListener implements View.OnClickListener {
   public final WelcomeActivity activity;

   public WelcomeNotNowListener(WelcomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.analyticsLogger.analytics.logEvent("user_action", "tutorial", "notify_not_now");
      WelviLinEventLogger logger = this.activity.analyticsLogger;
      logger.trackDailyUsageLimit("read_storage_skip");
      logger.analytics.logEvent("read_storage_skip", null, null);
      WelcomeActivity.advancePage(this.activity);
   }
}
