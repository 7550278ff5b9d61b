/*
 * RxJava consumer that stores a newly emitted TextHolder as the WelcomeActivity's country and
 * signals that the country is resolved, ignoring emissions whose text matches the current country.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

import app.splash.v2.TextHolder;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeAccountConsumer2<T> implements Consumer<TextHolder> {
  public final WelcomeActivity activity;

  public WelcomeAccountConsumer2(final WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(final TextHolder textHolder) {
    // String.valueOf gives "null" while no country is held. Only the change of an already held
    // country calls updateCountry; the first one is just stored and resolved.
    if (!Intrinsics.areEqual(textHolder.text, String.valueOf((activity.country)))) {
      if (activity.country != null) {
        WelcomeActivity.updateCountry(activity, textHolder.text);
      }
      activity.country = textHolder;
      WelcomeActivity.onCountryResolved(activity);
    }
  }
}
