/*
 * RxJava error Consumer that ignores the throwable's content and treats any error as the end of
 * the splash by calling onSplashTimeout on the fragment.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.SplashFragment;
import io.reactivex.functions.Consumer;

public final class SplashErrorConsumer<T> implements Consumer {
   public final SplashFragment fragment;

   public SplashErrorConsumer(SplashFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void accept(Object throwable) {
      SplashFragment.onSplashTimeout(fragment);
   }
}
