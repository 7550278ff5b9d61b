/*
 * Dagger factory that builds a BatchDataReportManager from five injected providers. The
 * constructor stores each provider, and every get call draws one value from each and passes them
 * positionally to the manager's constructor.
 */
package app.report;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.report.BatchDataReportManager;

import app.config.remote.RemoteConfigRepository;

import javax.inject.Provider;

public final class BatchDataReportManagerFactory implements dagger.internal.Factory<BatchDataReportManager> {
    public final Provider<DataManager> dataManagerProvider;
    /**
     * Supplies the requery ReactiveEntityStore that fills the manager's second constructor
     * argument.
     */
    public final Provider<io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>> eventBusProvider;
    public final Provider<com.google.gson.Gson> gsonProvider;
    public final Provider<PreferencesManager> preferencesProvider;
    public final Provider<RemoteConfigRepository> storeProvider;

    public BatchDataReportManagerFactory(Provider<DataManager> dataManager, Provider<io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>> eventBus, Provider<RemoteConfigRepository> store, Provider<PreferencesManager> preferences, Provider<com.google.gson.Gson> gson) {
        this.dataManagerProvider = dataManager;
        this.eventBusProvider = eventBus;
        this.storeProvider = store;
        this.preferencesProvider = preferences;
        this.gsonProvider = gson;
    }

    @Override
    public BatchDataReportManager get() {
        // Arguments go in the order data manager, entity store, remote config, preferences, Gson.
        // The providers are queried on each call, so whether values are shared depends on how they
        // are scoped.
        BatchDataReportManager batchDataReportManager = new BatchDataReportManager(this.dataManagerProvider.get(), this.eventBusProvider.get(), this.storeProvider.get(), this.preferencesProvider.get(), this.gsonProvider.get());
        return batchDataReportManager;
    }
}
