/*
 * Runnable that puts the ad image's drawable behind the splash as a blurred background and then
 * removes the image from the ad container's layout.
 */
package app.main.rx;

import android.widget.FrameLayout;
import android.widget.ImageView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.main.SplashFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

public final class SplashAdViewHider implements Runnable {
   public final SplashFragment fragment;

   public SplashAdViewHider(SplashFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      FrameLayout container = (FrameLayout)fragment.findCachedView(R$id.adViewContainer);
      ImageView imageView = (ImageView)container.findViewById(R.id.a8c);
      // findViewById gives null when the container holds no such image, and then nothing changes.
      if (imageView != null) {
         fragment.showBlurBackground(imageView.getDrawable());
         // 8 is View.GONE, so the image also stops taking space.
         imageView.setVisibility(8);
      }
   }
}
