/*
 * Dagger factory whose get call builds a new SyncEventInterceptor on every call, using the current
 * SyncManager provider value; the factory holds no instance itself.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SyncEventInterceptorFactory implements Factory {
    public final Provider<SyncManager> syncManagerProvider;

    public SyncEventInterceptorFactory(Provider<SyncManager> syncManagerProvider) {
        this.syncManagerProvider = syncManagerProvider;
    }

    @Override
    public Object get() {
        return new SyncEventInterceptor((SyncManager) syncManagerProvider.get());
    }
}
