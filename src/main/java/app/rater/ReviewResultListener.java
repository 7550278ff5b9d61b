package app.rater;

import d.k.b.f.a.h.p;

/**
 * Hands the review info fetch result back to AppRater.
 */
public final class ReviewResultListener implements d.k.b.f.a.h.a {
    private final AppRater rater;

    public ReviewResultListener(AppRater rater) {
        this.rater = rater;
    }

    @Override
    public final void a(p p1) {
        this.rater.onReviewInfoReceived(p1);
    }
}
