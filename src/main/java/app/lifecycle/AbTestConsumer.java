/*
 * Writes each emitted A/B test value into AppPreferences through updateAbTest; a value that is not
 * an ApiAbTest throws ClassCastException.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.store.abtest.ApiAbTest;

import app.core.ui.AppPreferences;

import io.reactivex.functions.Consumer;

public final class AbTestConsumer implements Consumer {
   private final AppPreferences settings;

   public AbTestConsumer(AppPreferences settings) {
      this.settings = settings;
   }

   @Override
   public final void accept(Object value) {
      this.settings.updateAbTest((ApiAbTest)value);
   }
}
