/*
 * Dagger factory that builds a DownloadMonitorManager from a Context provider.
 */
package k.a.a.a.a.d.ip.download;

import android.content.Context;

import fm.welvilin.audio.radio.podcast.app.service.download.DownloadMonitorManager;

import javax.inject.Provider;

public final class DownloadMonitorManagerFactory implements dagger.internal.Factory {
    public final Provider<Context> contextProvider;

    public DownloadMonitorManagerFactory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new DownloadMonitorManager((Context)this.contextProvider.get());
    }
}
