package app.config.remote;

import d.k.b.e.q.d_2;

public final class RemoteConfigFailureListener implements d_2 {
    public static final RemoteConfigFailureListener INSTANCE = new RemoteConfigFailureListener();

    private RemoteConfigFailureListener() {
    }

    /**
     * Only logs; a failed fetch never reaches onFetchComplete, so configSubject gets nothing.
     */
    @Override
    public final void a(Exception exception) {
    	RemoteConfigRepository.logFetchError(exception);
    }
}
