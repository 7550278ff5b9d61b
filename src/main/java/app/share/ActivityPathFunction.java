/*
 * Rx mapping function that turns each String item into the result of ShareHelper.buildStoryPhoto,
 * using the activity captured at construction.
 */
package app.share;

import android.app.Activity;

import io.reactivex.functions.Function;

public final class ActivityPathFunction implements Function {
    private final Activity activity;

    public ActivityPathFunction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object str) throws Exception {
        return ShareHelper.buildStoryPhoto(this.activity, (String) str);
    }
}
