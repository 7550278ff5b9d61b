/*
 * Completion listener for the launched Play review flow. It keeps the activity so
 * AppRater.onReviewFlowFinished can open the rating preferences and record the attempt when the
 * task succeeded.
 */
package app.rater;

import android.app.Activity;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewFlowListener implements OnCompleteListener<Void> {
    private final AppRater rater;
    private final Activity activity;

    public ReviewFlowListener(AppRater rater, Activity activity) {
        this.rater = rater;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> p1) {
        this.rater.onReviewFlowFinished(this.activity, p1);
    }
}
