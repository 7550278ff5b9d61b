/*
 * RxJava consumer for a country check result. A consistent result resolves the welcome flow with
 * the returned country. An inconsistent one saves the country, dispatches it as a TextItem and
 * logs a country-selection guide impression instead of resolving.
 */
package app.main.rx;

import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.data.model.CheckCountryResult;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

import app.core.ui.AppPreferences;
import app.data.AnalyticsLogger;
import app.splash.v2.TextItem;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeCountryConsumer<T> implements Consumer<CheckCountryResult> {
  public final WelcomeActivity activity;

  public WelcomeCountryConsumer(final WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(final CheckCountryResult checkCountryResult) {
    if (!(checkCountryResult.getConsistent())) {
      AppPreferences mPreferencesHelper = WelcomeActivity.getPreferencesHelper(activity);
      Intrinsics.checkExpressionValueIsNotNull(mPreferencesHelper, "mPreferencesHelper");
      String it = checkCountryResult.getCountry();
      // An empty or null country is not saved under ip_country, but it is still dispatched and
      // logged below.
      if (!(TextUtils.isEmpty(it))) {
        mPreferencesHelper.setString("ip_country", it);
      }
      ((activity).dbHelper.dispatch(new TextItem(checkCountryResult.getCountry()))).d();
      AnalyticsLogger logger = ((activity).analyticsLogger);
      String country = checkCountryResult.getCountry();
      // Passes guide_imp to trackDailyUsageLimit, then logs the counted guide event with the
      // country as its value.
      logger.trackDailyUsageLimit("guide_imp");
      logger.analytics.logCountedEvent("guide_imp", "select_country_guide", country);
    } else {
      // Resolution is signalled first, then the returned country is applied.
      WelcomeActivity.onCountryResolved(activity);
      WelcomeActivity.updateCountry(activity, checkCountryResult.getCountry());
    }
  }
}
