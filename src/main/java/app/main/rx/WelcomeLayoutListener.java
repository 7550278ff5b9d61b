/*
 * One-shot global layout listener for the purchase page: after layout it sets the top background
 * image and the gradient view to the height where the description area starts, then unregisters
 * itself. When the activity is finishing or destroyed it only unregisters, touching no views.
 */
package app.main.rx;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientView;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final WelcomeActivity activity;
   public final View view;

   public WelcomeLayoutListener(WelcomeActivity activity, View view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public void onGlobalLayout() {
      ViewTreeObserver viewTreeObserver = null;
      // Views of a finishing or destroyed activity are going away, so sizing is skipped, but the
      // listener still removes itself.
      if (!activity.isFinishing() && !activity.isDestroyed()) {
         View rootView = view;
         Intrinsics.checkExpressionValueIsNotNull(rootView, "view");
         LinearLayout scrollContainer = (LinearLayout)rootView.findViewById(R$id.page6ScrollContainer);
         Intrinsics.checkExpressionValueIsNotNull(scrollContainer, "view.page6ScrollContainer");
         // getTop is relative to each view's parent, so the height is the container's top plus the
         // description layout's top; e.g. tops of 120 and 80 px give 200 px.
         int height = scrollContainer.getTop();
         rootView = view;
         Intrinsics.checkExpressionValueIsNotNull(rootView, "view");
         NestedScrollView desLayout = (NestedScrollView)rootView.findViewById(R$id.iapDesLayout);
         Intrinsics.checkExpressionValueIsNotNull(desLayout, "view.iapDesLayout");
         height += desLayout.getTop();
         rootView = view;
         Intrinsics.checkExpressionValueIsNotNull(rootView, "view");
         ImageView topBgView = (ImageView)rootView.findViewById(R$id.iapTopBgView);
         Intrinsics.checkExpressionValueIsNotNull(topBgView, "view.iapTopBgView");
         // The image's own LayoutParams object is edited and then set back, which makes the image
         // request a new layout.
         ViewGroup.LayoutParams layoutParams = topBgView.getLayoutParams();
         layoutParams.height = height;
         rootView = view;
         Intrinsics.checkExpressionValueIsNotNull(rootView, "view");
         topBgView = (ImageView)rootView.findViewById(R$id.iapTopBgView);
         Intrinsics.checkExpressionValueIsNotNull(topBgView, "view.iapTopBgView");
         topBgView.setLayoutParams(layoutParams);
         rootView = view;
         Intrinsics.checkExpressionValueIsNotNull(rootView, "view");
         GradientView gradientView = (GradientView)rootView.findViewById(R$id.iapTopGradientView);
         Intrinsics.checkExpressionValueIsNotNull(gradientView, "view.iapTopGradientView");
         // The gradient takes the same height as the image, edited on its LayoutParams in place.
         gradientView.getLayoutParams().height = height;
         rootView = view;
         Intrinsics.checkExpressionValueIsNotNull(rootView, "view");
         viewTreeObserver = rootView.getViewTreeObserver();
         // Removing the listener after the first pass makes the sizing run once; left registered,
         // the layout requested by setLayoutParams would fire it again on every pass.
         viewTreeObserver.removeOnGlobalLayoutListener(this);
      } else {
         View rootView = view;
         // Only this path null-checks the root view, so a missing view is tolerated while the
         // activity shuts down.
         if (rootView != null) {
            viewTreeObserver = rootView.getViewTreeObserver();
         }

         if (viewTreeObserver != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
         }
      }

   }
}
