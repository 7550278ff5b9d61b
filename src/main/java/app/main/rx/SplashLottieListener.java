/*
 * Lottie load callback for the splash holiday animation: when the fragment is attached and the
 * composition has bounds, it loads the composition into the holiday view, plays it once, scaled to
 * a dimension resource height; otherwise it ends the splash through onSplashTimeout.
 */
package app.main.rx;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.main.SplashFragment;
import fm.welvilin.audiobook.radio.podcastz.R;
import kotlin.jvm.internal.Intrinsics;

public final class SplashLottieListener implements com.airbnb.lottie.OnCompositionLoadedListener {
   public final SplashFragment fragment;

   public SplashLottieListener(SplashFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCompositionLoaded(LottieComposition composition) {
      // Each check guards a later call: an unadded or detached fragment has no usable views, and a
      // null composition or bounds would fail in the scale step.
      if (fragment.isAdded() && !fragment.isDetached() && (composition != null ? composition.getBounds() : null) != null && (LottieAnimationView)fragment.findCachedView(R$id.holiday_anim_view) != null) {
         ((LottieAnimationView)fragment.findCachedView(R$id.holiday_anim_view)).setComposition(composition);
         ((LottieAnimationView)fragment.findCachedView(R$id.holiday_anim_view)).setRepeatCount(0);
         float scale;
         // Scale maps the composition's bounds height onto the dimension height; e.g. a 200 px
         // dimension over 400 px bounds gives 0.5. A zero height would divide by zero, so scale
         // falls back to 1.
         if (composition.getBounds().height() != 0) {
            scale = fragment.getResources().getDimension(R.dimen.hh);
            scale /= (float)composition.getBounds().height();
         } else {
            scale = 1.0F;
         }

         LottieAnimationView animationView = (LottieAnimationView)fragment.findCachedView(R$id.holiday_anim_view);
         Intrinsics.checkExpressionValueIsNotNull(animationView, "holiday_anim_view");
         animationView.setScale(scale);
         ((LottieAnimationView)fragment.findCachedView(R$id.holiday_anim_view)).playAnimation();
      } else {
         // Without a playable animation the splash ends at once instead of waiting.
         SplashFragment.onSplashTimeout(fragment);
      }

   }
}
