/*
 * Result callback that casts each delivered result to Status and passes it to the owning
 * StatusHandler's handleStatus.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class StatusCallbackListener implements ResultCallback {

    private final SettingsFragment.StatusHandler owner;

    public StatusCallbackListener(SettingsFragment.StatusHandler owner) {

        super();
        this.owner = owner;

    }

    @Override
    public final void onResult(Result result) {
        // The cast throws ClassCastException if the delivered result is not a Status.
        owner.handleStatus((Status)result);
    }
}
