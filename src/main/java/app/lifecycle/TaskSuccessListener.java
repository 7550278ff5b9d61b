/*
 * Play services task success listener that casts the result to InstanceIdResult. It passes that
 * result, with the start time fixed at construction, to refreshFcmToken on the held AppLifecycle.
 */
package app.lifecycle;

import com.google.android.gms.tasks.OnSuccessListener;

public final class TaskSuccessListener implements OnSuccessListener {
    private final AppLifecycle app;
    private final long startTime;

    public TaskSuccessListener(AppLifecycle helper, long j) {
        this.app = helper;
        this.startTime = j;
    }

    @Override
    public final void onSuccess(Object o) {
        this.app.refreshFcmToken(this.startTime, (com.google.firebase.iid.InstanceIdResult) o);
    }
}
