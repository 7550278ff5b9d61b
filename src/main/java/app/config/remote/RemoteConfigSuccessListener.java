package app.config.remote;

import d.k.b.e.q.e;

public final class RemoteConfigSuccessListener implements e {
    private final RemoteConfigRepository repository;

    public RemoteConfigSuccessListener(RemoteConfigRepository remoteConfigRepository) {
        this.repository = remoteConfigRepository;
    }

    /**
     * The success value is cast to Void; onFetchComplete then publishes the repository's config.
     */
    @Override
    public final void onSuccess(Object voidR) {
        this.repository.onFetchComplete((Void) voidR);
    }
}
