/*
 * RxJava error consumer for the country lookup: it passes the throwable on, then resolves the
 * welcome flow as though no country were found, by handing null to updateCountry.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

import io.reactivex.functions.Consumer;

public final class WelcomeErrorConsumer<T> implements Consumer<Throwable> {
  public final WelcomeActivity activity;

  public WelcomeErrorConsumer(final WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(final Throwable throwable) {
    w3.a.a.d_5.a(throwable);
    WelcomeActivity.onCountryResolved(activity);
    WelcomeActivity.updateCountry(activity, null);
  }
}
