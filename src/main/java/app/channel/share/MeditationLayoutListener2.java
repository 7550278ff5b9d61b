/*
 * Global layout listener that, on the first layout pass after it is registered, sets the
 * meditation background image's height to the meditation card's measured height and then
 * unregisters itself. Each view is fetched again through the fragment's cached lookup.
 */
package app.channel.share;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragment;
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientFrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class MeditationLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MainSubscribedFragment fragment;

    public MeditationLayoutListener2(MainSubscribedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {

        // Matches the background image height to the measured card, then stops listening.
        ImageView v = (ImageView) fragment.findCachedViewById(R.id.meditationBgView);
        Intrinsics.a(v, "meditationBgView");
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        FrameLayout frameLayout = (GradientFrameLayout) fragment.findCachedViewById(R.id.meditationCard);
        Intrinsics.a(frameLayout, "meditationCard");
        // The card's measured height is only meaningful after layout, which is why this runs from
        // a global layout callback.
        layoutParams.height = frameLayout.getMeasuredHeight();
        v = (ImageView) fragment.findCachedViewById(R.id.meditationBgView);
        Intrinsics.a(v, "meditationBgView");
        // Handing the params back makes the image request a new layout with the new height;
        // changing the field alone would not do that.
        v.setLayoutParams(layoutParams);
        frameLayout = (GradientFrameLayout) fragment.findCachedViewById(R.id.meditationCard);

        if (frameLayout != null) {
            ViewTreeObserver viewTreeObserver = frameLayout.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        }
    }
}
