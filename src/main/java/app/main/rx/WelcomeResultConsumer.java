/*
 * RxJava consumer that passes each emitted CategoryChannelRequest, together with the
 * WelcomeActivity captured at construction, to the static handleCategoryChannelRequest.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

import app.cache.category.CategoryChannelRequest;

import io.reactivex.functions.Consumer;

public final class WelcomeResultConsumer<T> implements Consumer<CategoryChannelRequest> {
  public final WelcomeActivity activity;

  public WelcomeResultConsumer(final WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(final CategoryChannelRequest it) {
    WelcomeActivity.handleCategoryChannelRequest(activity, it);
  }
}
