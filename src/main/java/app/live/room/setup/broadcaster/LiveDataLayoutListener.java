/*
 * Waits for the live data panel to be laid out, then builds its slide animations once its height
 * is known. On the first layout pass with a positive height it unregisters itself and shifts the
 * panel up by its full height, so the panel starts hidden. It then stores a slide-in and a
 * slide-out animator on the fragment, each 500 ms long. Layout passes while the view is missing or
 * still unmeasured do nothing, and the listener keeps waiting.
 */
package app.live.room.setup.broadcaster;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.live.ui.room.broadcaster.BroadcasterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BroadcasterFragment fragment;

    public LiveDataLayoutListener(BroadcasterFragment broadcasterFragment) {
        this.fragment = broadcasterFragment;
    }

    @Override
    public void onGlobalLayout() {
        // The view can be absent on early passes; the listener stays registered for later ones.
        if (this.fragment.findView(R$id.liveDataFragment) != null) {
            FrameLayout frameLayout = (FrameLayout) this.fragment.findView(R$id.liveDataFragment);
            Intrinsics.checkExpressionValueIsNotNull(frameLayout, "liveDataFragment");
            float measuredHeight = (float) frameLayout.getMeasuredHeight();
            // A height of 0 means the panel is not measured yet; animators built then would move
            // it by nothing.
            if (measuredHeight > 0.0f) {
                FrameLayout frameLayout2 = (FrameLayout) this.fragment.findView(R$id.liveDataFragment);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout2, "liveDataFragment");
                // The listener is removed before the setup, so the setup runs only once even
                // though layout passes keep firing.
                frameLayout2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout frameLayout3 = (FrameLayout) this.fragment.findView(R$id.liveDataFragment);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout3, "liveDataFragment");
                // For example, a 300 px panel is set to translationY -300, fully above its place,
                // until the in animator runs.
                frameLayout3.setTranslationY(-measuredHeight);
                BroadcasterFragment broadcasterFragment = this.fragment;
                // With that 300 px panel, the in animator goes from -300 to 0, bringing the panel
                // down into place.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat((FrameLayout) broadcasterFragment.findView(R$id.liveDataFragment), "translationY", new float[]{-measuredHeight, 0.0f});
                Intrinsics.checkExpressionValueIsNotNull(ofFloat, "ObjectAnimator.ofFloat(l…anslationY\", -height, 0F)");
                broadcasterFragment.mLiveDataInAnimate = ofFloat;
                BroadcasterFragment broadcasterFragment2 = this.fragment;
                // The out animator reverses it, from 0 back to -300.
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat((FrameLayout) broadcasterFragment2.findView(R$id.liveDataFragment), "translationY", new float[]{0.0f, -measuredHeight});
                Intrinsics.checkExpressionValueIsNotNull(ofFloat2, "ObjectAnimator.ofFloat(l…anslationY\", 0F, -height)");
                broadcasterFragment2.mLiveDataOutAnimate = ofFloat2;
                ObjectAnimator objectAnimator = this.fragment.mLiveDataInAnimate;
                if (objectAnimator != null) {
                    // Both animators are only created and given their duration here; nothing in
                    // this listener starts them.
                    objectAnimator.setDuration(500);
                    ObjectAnimator objectAnimator2 = this.fragment.mLiveDataOutAnimate;
                    if (objectAnimator2 != null) {
                        objectAnimator2.setDuration(500);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mLiveDataOutAnimate");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mLiveDataInAnimate");
                    throw null;
                }
            }
        }
    }
}
