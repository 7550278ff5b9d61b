/*
 * Slides the combination view up out of sight when a true value arrives while the view is shown.
 * It animates translationY from zero to minus the view height over 300 ms, with
 * CombinationHideListener attached. The animator is stored on the activity so that a later call
 * can see it still running and skip.
 */
package app.meditation.ui;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientLinearLayout;

public final class CombinationSlideAnimator<T> implements o3.a.i0.g<Boolean> {
	public final MeditationPlayerActivity activity;

	public CombinationSlideAnimator( MeditationPlayerActivity meditationPlayerActivity) {
		this.activity = meditationPlayerActivity;
	}

	@Override
	public final void accept(Boolean it) {
		p3.u.b.p.a(it, "it");
		if (!it.booleanValue()) {
			return;
		}
		MeditationPlayerActivity meditationPlayerActivity = this.activity;
		if (!meditationPlayerActivity.isCombinationShow) {
			return;
		}
		// A slide already in progress is left alone rather than restarted.
		if (meditationPlayerActivity.combinationAnimator != null && meditationPlayerActivity.combinationAnimator.isRunning()) {
			return;
		}
		// An earlier animator that is no longer running is cancelled before it is replaced.
		if (meditationPlayerActivity.combinationAnimator != null) {
			meditationPlayerActivity.combinationAnimator.cancel();
		}
		// Example: a view height of 120 px animates translationY from 0 to -120, moving the view
		// fully above its resting place.
		float distance = activity.getCombinationViewHeight();


        LinearLayout combinationView =  (GradientLinearLayout)activity.findCachedView(R$id.combinationView);

        p3.u.b.p.a(combinationView, "combinationView");
		// Resetting to 0 first makes the slide start from the resting position even if an earlier
		// animation left an offset.
		combinationView.setTranslationY(0.0f);

		ObjectAnimator animator  = ObjectAnimator.ofFloat((GradientLinearLayout)activity.findCachedView(R$id.combinationView), "translationY", 0.0F, -distance);
		p3.u.b.p.a(animator, "animator");
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.setDuration(300L);
		animator.addListener(new CombinationHideListener(activity));
		animator.start();
		activity.combinationAnimator = animator;

	}
}
