package app.playback.event;

import android.app.Activity;

import p3.u.b.p;

/**
 * Subclassed by UiChangeEvent; the activity reference is fixed after construction.
 */
public class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        p.d(activity, "activity");
        this.activity = activity;
    }
}
