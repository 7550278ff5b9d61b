/*
 * Raw-typed success callback for a Play services task that casts its result to Void and hands it
 * to the repository's onFetchComplete, which starts activation and publication.
 */
package app.config.remote;

import com.google.android.gms.tasks.OnSuccessListener;

public final class RemoteConfigSuccessListener implements OnSuccessListener {
    private final RemoteConfigRepository repository;

    public RemoteConfigSuccessListener(RemoteConfigRepository remoteConfigRepository) {
        this.repository = remoteConfigRepository;
    }

    @Override
    public final void onSuccess(Object voidR) {
        this.repository.onFetchComplete((Void) voidR);
    }
}
