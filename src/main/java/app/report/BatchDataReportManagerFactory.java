package app.report;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.report.BatchDataReportManager;

import app.config.remote.RemoteConfigRepository;

import javax.inject.Provider;

/**
 * Builds a new BatchDataReportManager on every get(); nothing is cached here, so any sharing comes
 * from the injection scope.
 */
public final class BatchDataReportManagerFactory implements l3.a.b {
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<o3.b.s.b<o3.b.i>> eventBusProvider;
    public final Provider<d.k.e.j> gsonProvider;
    public final Provider<PreferencesManager> preferencesProvider;
    public final Provider<RemoteConfigRepository> storeProvider;

    /**
     * Parameter order differs from field order: store is third and gson last, matching the
     * BatchDataReportManager constructor call below.
     */
    public BatchDataReportManagerFactory(Provider<DataManager> dataManager, Provider<o3.b.s.b<o3.b.i>> eventBus, Provider<RemoteConfigRepository> store, Provider<PreferencesManager> preferences, Provider<d.k.e.j> gson) {
        this.dataManagerProvider = dataManager;
        this.eventBusProvider = eventBus;
        this.storeProvider = store;
        this.preferencesProvider = preferences;
        this.gsonProvider = gson;
    }

    @Override
    public Object get() {
        BatchDataReportManager batchDataReportManager = new BatchDataReportManager(this.dataManagerProvider.get(), this.eventBusProvider.get(), this.storeProvider.get(), this.preferencesProvider.get(), this.gsonProvider.get());
        return batchDataReportManager;
    }
}
