/*
 * Login callback for the welcome flow: requestLogin shows loading and emits true at once; error
 * and success both dismiss the progress dialog, and success then loads the channel list, stores
 * that the welcome page was shown, logs tutorial completion and picks the next screen by a check
 * on the account's VIP name list.
 */
package app.main.rx;

import app.data.WelviLinEventLogger;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.login.LoginHelper;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class WelcomeLoginCallback implements LoginHelper.LoginCallback {
   public final WelcomeActivity activity;

   public WelcomeLoginCallback(WelcomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public Observable<Boolean> requestLogin(HashMap<String, String> params) {
      Intrinsics.checkParameterIsNotNull(params, "params");
      WelcomeActivity.runShowLoading(this.activity);
      // The params map is only null-checked; the returned Observable emits true once and
      // completes, so the caller goes ahead at once.
      Observable<Boolean> result = Observable.just(true);
      Intrinsics.checkExpressionValueIsNotNull(result, "Observable.just(true)");
      return result;
   }

   @Override
   public void onLoginError(Throwable throwable) {
      Intrinsics.checkParameterIsNotNull(throwable, "throwable");
      // On error only the dialog is dismissed; nothing navigates from here.
      WelcomeActivity.dismissProgressDialog(this.activity);
   }

   @Override
   public void onLoginSuccess(Account account) {
      WelcomeActivity.dismissProgressDialog(this.activity);
      WelcomeActivity.subscribeChannelList(this.activity);
      PreferencesManager manager = this.activity.mPreferencesManager;
      // mPreferencesManager is late-set; if unset, success throws after the dialog is dismissed
      // and the channel list requested, before logging or navigation.
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mPreferencesManager");
         throw null;
      } else {
         final Boolean hadShown = true;
         manager.hadShowWelcomePageDelegate.setValue(manager, PreferencesManager.delegatedProperties[167], hadShown);
         WelviLinEventLogger logger = this.activity.analyticsLogger;
         logger.trackDailyUsageLimit("tutorial_complete");
         logger.analytics.logEvent("tutorial_complete", null, null);
         List nameList;
         // A null account gives a null name list, which is still passed to the check rather than
         // skipped.
         if (account != null) {
            nameList = account.getVipNameList();
         } else {
            nameList = null;
         }

         // A false result continues the tutorial with nextPage; a true result goes straight to the
         // main screen, as in WelcomeAccountConsumer.
         if (!d.l.a.a.a.i.b.a(nameList)) {
            this.activity.nextPage();
         } else {
            this.activity.startMainActivity();
         }

      }
   }
}
