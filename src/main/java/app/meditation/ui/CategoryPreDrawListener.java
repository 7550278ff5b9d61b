/*
 * One-shot pre-draw listener that starts the category screen's main content animation just before
 * the first frame, then removes itself from rootView's observer. Returning true lets that frame
 * draw.
 */
package app.meditation.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationCategoryActivity;

public final class CategoryPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MeditationCategoryActivity activity;

    public CategoryPreDrawListener(MeditationCategoryActivity meditationCategoryActivity) {
        this.activity = meditationCategoryActivity;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        // This runs before the removal, so if animateMainContentIn throws, the listener stays
        // registered and fires again on the next frame.
        MeditationCategoryActivity.animateMainContentIn(this.activity);
        FrameLayout frameLayout = (FrameLayout) this.activity.findCachedView(R$id.rootView);
        Intrinsics.checkExpressionValueIsNotNull((Object) frameLayout, "rootView");
        frameLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
