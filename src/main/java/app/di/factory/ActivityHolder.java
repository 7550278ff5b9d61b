/*
 * Wraps one Activity, rejected at construction if null, in a final holder whose field never
 * changes.
 */
package app.di.factory;

import android.app.Activity;

public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }
}
