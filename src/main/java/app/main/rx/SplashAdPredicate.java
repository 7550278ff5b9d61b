/*
 * RxJava Predicate on timer ticks that passes a tick only while the fragment's splash ad has no
 * loaded ad; the tick value is only null-checked.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.SplashFragment;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class SplashAdPredicate<T> implements Predicate {
   public final SplashFragment fragment;

   public SplashAdPredicate(SplashFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean test(Object value) {
      Intrinsics.checkParameterIsNotNull((Long) value, "it");
      return fragment.getSplashAd().loadedAd == null;
   }
}
