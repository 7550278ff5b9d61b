/*
 * Animator listener that ends the splash step on the fragment whether its animation finishes or is
 * cancelled, so the splash flow moves on either way.
 */
package app.main.rx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fm.welvilin.audio.radio.podcast.ui.main.SplashFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SplashAnimatorListener extends AnimatorListenerAdapter {
   public final SplashFragment fragment;

   public SplashAnimatorListener(SplashFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAnimationCancel(Animator animation) {
      Intrinsics.checkParameterIsNotNull(animation, "animation");
      super.onAnimationCancel(animation);
      // An Animator that is cancelled while running also reports end to its listeners, so one
      // cancelled animation can reach onSplashTimeout twice.
      SplashFragment.onSplashTimeout(fragment);
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      Intrinsics.checkParameterIsNotNull(animation, "animation");
      super.onAnimationEnd(animation);
      SplashFragment.onSplashTimeout(fragment);
   }
}
