/*
 * Account Consumer for the welcome flow: it clears the device-test flag, and for a logged-in
 * account loads the channel list, logs tutorial completion, picks the next screen by a check on
 * the VIP name list, and stores that the welcome page was shown.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;
import app.data.WelviLinEventLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomeAccountConsumer<T> implements Consumer {
   public final WelcomeActivity activity;

   public WelcomeAccountConsumer(WelcomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void accept(Object value) {
      Account account = (Account) value;
      // Cleared for every account, logged in or not, so WelcomeAccountFilter passes no later
      // account until the flag is set again.
      activity.isDeviceTest = false;
      Intrinsics.checkExpressionValueIsNotNull(account, "it");
      // A logged-out account changes nothing but the flag.
      if (account.isLogin()) {
         WelcomeActivity.subscribeChannelList(activity);
         WelviLinEventLogger logger = activity.analyticsLogger;
         logger.trackDailyUsageLimit("tutorial_complete");
         logger.analytics.logEvent("tutorial_complete", null, null);
         // A false result on the VIP name list continues the tutorial with nextPage; a true result
         // starts the main screen.
         if (!d.l.a.a.a.i.b.a(account.getVipNameList())) {
            activity.nextPage();
         } else {
            activity.startMainActivity();
         }

         PreferencesManager manager = activity.mPreferencesManager;
         // mPreferencesManager is late-set; the shown-page flag is written only after navigation
         // was requested, and an unset manager throws at this point.
         if (manager != null) {
            final Boolean hadShown = true;
            manager.hadShowWelcomePageDelegate.setValue(manager, PreferencesManager.delegatedProperties[167], hadShown);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPreferencesManager");
            throw null;
         }
      }
   }
}
