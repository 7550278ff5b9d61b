/*
 * Shared, stateless failure callback for Play services tasks that passes any exception to
 * RemoteConfigRepository.logFetchError, which logs its message.
 */
package app.config.remote;

import com.google.android.gms.tasks.OnFailureListener;

public final class RemoteConfigFailureListener implements OnFailureListener {
    public static final RemoteConfigFailureListener INSTANCE = new RemoteConfigFailureListener();

    private RemoteConfigFailureListener() {
    }

    @Override
    public final void onFailure(Exception exception) {
    	RemoteConfigRepository.logFetchError(exception);
    }
}
