/*
 * RxJava Predicate that ignores the account's fields and passes it only while the activity's
 * isDeviceTest flag is true; WelcomeAccountConsumer clears that flag on each account it gets.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomeAccountFilter<T> implements Predicate {
   public final WelcomeActivity activity;

   public WelcomeAccountFilter(WelcomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean test(Object value) {
      Intrinsics.checkParameterIsNotNull((Account) value, "it");
      return activity.isDeviceTest;
   }
}
