package app.rater;

import android.app.Activity;

import d.k.b.f.a.h.p;

/**
 * Passes the finished review flow back, with the activity used to reach the preferences.
 */
public final class ReviewFlowListener implements d.k.b.f.a.h.a {
    private final AppRater rater;
    private final Activity activity;

    public ReviewFlowListener(AppRater rater, Activity activity) {
        this.rater = rater;
        this.activity = activity;
    }

    @Override
    public final void a(p p1) {
        this.rater.onReviewFlowFinished(this.activity, p1);
    }
}
