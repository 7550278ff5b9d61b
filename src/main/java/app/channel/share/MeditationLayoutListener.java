/*
 * Global-layout listener that sizes the meditation background image on MainSubscribedFragmentNew
 * to the measured height of the meditation card. When layout runs, it copies the card's measured
 * height into the image's layout params and reapplies them. It then unregisters itself through the
 * card's ViewTreeObserver.
 */
package app.channel.share;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragmentNew;
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientFrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class MeditationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainSubscribedFragmentNew fragment;

    public MeditationLayoutListener(MainSubscribedFragmentNew mainSubscribedFragmentNew) {
        fragment = mainSubscribedFragmentNew;
    }

    @Override
    public void onGlobalLayout() {
        ImageView imageView = (ImageView) fragment.findCachedViewById(R.id.meditationBgView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "meditationBgView");
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        GradientFrameLayout gradientFrameLayout = (GradientFrameLayout) fragment.findCachedViewById(R.id.meditationCard);
        Intrinsics.checkExpressionValueIsNotNull(gradientFrameLayout, "meditationCard");
        // Measured height is only valid after a measure pass, which is why this runs in a layout
        // callback; for example, a card measured at 480 px makes the image 480 px tall.
        layoutParams.height = gradientFrameLayout.getMeasuredHeight();
        ImageView imageView2 = (ImageView) fragment.findCachedViewById(R.id.meditationBgView);
        Intrinsics.checkExpressionValueIsNotNull(imageView2, "meditationBgView");
        // Setting height on the params object alone does not request a new layout; setLayoutParams
        // does.
        imageView2.setLayoutParams(layoutParams);
        // Global layout fires on every layout pass, so staying registered would resize the image
        // again each time; the card is looked up and null-checked again before removal.
        gradientFrameLayout = (GradientFrameLayout) fragment.findCachedViewById(R.id.meditationCard);
        if (gradientFrameLayout != null) {
            ViewTreeObserver viewTreeObserver = gradientFrameLayout.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        }
    }
}
