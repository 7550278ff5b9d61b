/*
 * Dependency-injection factory that builds a new DownloadEventInterceptor on every get call. It
 * stores eight Provider objects and, inside get, asks each one for an instance and passes the
 * results straight to the interceptor's constructor, so the interceptor's dependencies are
 * resolved at creation time rather than when the factory is built.
 */
package app.download;

import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEventInterceptor;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.player.WelviLinPlayer;

import javax.inject.Provider;

import app.store.reducers.StoreState;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.worker.v6.AutoDownloadScheduler;

public final class DownloadEventInterceptorFactory implements l3.a.b {

    public final Provider<StoreHelper> storeHelperProvider;

    public final Provider<StoreState> downloadStateProvider;

    public final Provider<WelviLinPlayer> playerProvider;

    public final Provider<EpisodeHelper> episodeHelperProvider;

    public final Provider<EpisodeDownloadController> downloadControllerProvider;

    public final Provider<AnalyticsLogger> analyticsLoggerProvider;

    public final Provider<AutoDownloadScheduler> autoDownloadSchedulerProvider;

    public final Provider<RxEventBus> rxEventBusProvider;

    /**
     * Only keeps the providers; no provider is queried until get is called, so building the
     * factory does not create any dependency.
     */
    public DownloadEventInterceptorFactory(
        Provider<StoreHelper> mStoreHelperProvider,
        Provider<StoreState> downloadsStateProvider,
        Provider<WelviLinPlayer> playerProvider,
        Provider<EpisodeHelper> episodeHelperProvider,
        Provider<EpisodeDownloadController> downloadControllerProvider,
        Provider<AnalyticsLogger> analyticsLoggerProvider,
        Provider<AutoDownloadScheduler> autoDownloadSchedulerProvider,
        Provider<RxEventBus> busProvider
    ) {
        this.storeHelperProvider = mStoreHelperProvider;
        this.downloadStateProvider = downloadsStateProvider;
        this.playerProvider = playerProvider;
        this.episodeHelperProvider = episodeHelperProvider;
        this.downloadControllerProvider = downloadControllerProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
        this.autoDownloadSchedulerProvider = autoDownloadSchedulerProvider;
        this.rxEventBusProvider = busProvider;
    }

    /**
     * The arguments follow the interceptor constructor's parameter order, so adding or reordering
     * a dependency means changing the constructor, the fields and this call together. Each
     * provider is asked once per call.
     */
    @Override
    public Object get() {
        return new DownloadEventInterceptor(
            storeHelperProvider.get(),
            downloadStateProvider.get(),
            playerProvider.get(),
            episodeHelperProvider.get(),
            downloadControllerProvider.get(),
            analyticsLoggerProvider.get(),
            autoDownloadSchedulerProvider.get(),
            rxEventBusProvider.get()
        );
    }
}
