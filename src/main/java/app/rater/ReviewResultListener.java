/*
 * Completion listener for the review-info request; it passes the task to
 * AppRater.onReviewInfoReceived, which stores the result on success and clears the in-flight flag
 * either way.
 */
package app.rater;

import com.google.android.play.core.review.ReviewInfo;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewResultListener implements OnCompleteListener<ReviewInfo> {
    private final AppRater rater;

    public ReviewResultListener(AppRater rater) {
        this.rater = rater;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> p1) {
        this.rater.onReviewInfoReceived(p1);
    }
}
