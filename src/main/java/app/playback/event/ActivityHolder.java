/*
 * Wraps one Activity for event passing; a null activity is rejected before the field is set.
 */
package app.playback.event;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }
}
