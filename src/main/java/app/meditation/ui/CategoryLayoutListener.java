/*
 * One-shot global layout listener for the meditation category screen. On the first layout pass it
 * applies the volume panel state taken from isVolumeShown, passing false to showVolume or
 * hideVolume. It then unregisters itself, so later layouts do not apply the state again.
 */
package app.meditation.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationCategoryActivity;

public final class CategoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MeditationCategoryActivity activity;

    public CategoryLayoutListener(MeditationCategoryActivity meditationCategoryActivity) {
        this.activity = meditationCategoryActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        if (this.activity.isVolumeShown) {
            MeditationCategoryActivity.showVolume(this.activity, false);
        } else {
            MeditationCategoryActivity.hideVolume(this.activity, false);
        }
        FrameLayout frameLayout = (FrameLayout) this.activity.findCachedView(R$id.rootView);
        Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "rootView");
        // Removal goes through rootView's observer, so the listener must have been added to that
        // same view tree or it keeps firing.
        frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
