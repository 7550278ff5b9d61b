/*
 * Dagger factory for IpServiceManager. It resolves a context, data manager, IP service and debug
 * flag from four providers and passes them to the constructor in that order.
 */
package k.a.a.a.a.d.ip;

import android.content.Context;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.net.ip.IpService;

import javax.inject.Provider;

public final class IpServiceManagerFactory implements dagger.internal.Factory
{
    public final Provider<Boolean> debugProvider;
    public final Provider<Context> contextProvider;
    public final Provider<IpService> ipServiceProvider;
    public final Provider<DataManager> dataManagerProvider;

    public IpServiceManagerFactory(final Provider<Context> contextProvider, final Provider<DataManager> dataManagerProvider, final Provider<IpService> ipServiceProvider, final Provider<Boolean> debugProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.ipServiceProvider = ipServiceProvider;
        this.debugProvider = debugProvider;
    }

    @Override
    public Object get() {
        // A new manager is built on every call. The Boolean from debugProvider is unboxed, so a
        // null value throws NullPointerException before the constructor runs.
        return new IpServiceManager((Context)this.contextProvider.get(), (DataManager)this.dataManagerProvider.get(), (IpService)this.ipServiceProvider.get(), this.debugProvider.get().booleanValue());
    }
}
