package app.di.factory;

import android.app.Activity;

/**
 * Wraps a single Activity, fixed at construction and never reassigned.
 */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        p3.u.b.p.d(activity, "activity");
        this.activity = activity;
    }
}
