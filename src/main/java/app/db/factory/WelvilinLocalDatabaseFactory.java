/*
 * Builds the local database implementation for the dependency graph as a Dagger `Factory`. The
 * constructor only stores nine providers. Nothing is resolved until `get()` is called, and each
 * `get()` then asks every provider for a value and builds a fresh `WelvilinLocalDatabaseImpl` from
 * them. Several field names differ from the types their providers return. Only the position of
 * each argument in the constructor call decides which value reaches which parameter.
 */
package app.db.factory;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.localdb.impl.WelvilinLocalDatabaseImpl;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import javax.inject.Provider;

import app.store.reducers.RootStore;
import app.cache.ContentCache;
import app.config.remote.RemoteConfigRepository;

import app.jobs.SyncJobScheduler;
import app.badge.BadgeNumberManager;

import dagger.internal.Factory;

import io.requery.Persistable;

public final class WelvilinLocalDatabaseFactory implements Factory {

    public final Provider<io.requery.reactivex.ReactiveEntityStore<Persistable>> reactiveStore;

    public final Provider<RootStore> appHelper;

    public final Provider<RxEventBus> eventBus;

    public final Provider<SyncJobScheduler> contentCache;

    public final Provider<PreferencesManager> preferencesManager;

    public final Provider<DataManager> dataManager;

    public final Provider<ContentCache> subscriptionStore;

    public final Provider<RemoteConfigRepository> syncManager;

    public final Provider<BadgeNumberManager> downloadManager;

    /**
     * Keeps the providers as given, with no null checks, so a missing provider surfaces only when
     * `get()` runs.
     */
    public WelvilinLocalDatabaseFactory(Provider<io.requery.reactivex.ReactiveEntityStore<Persistable>> reactiveStore,
                                       Provider<RootStore> appHelper,
                                       Provider<RxEventBus> eventBus,
                                       Provider<SyncJobScheduler> contentCache,
                                       Provider<PreferencesManager> preferencesManager,
                                       Provider<DataManager> dataManager,
                                       Provider<ContentCache> subscriptionStore,
                                       Provider<RemoteConfigRepository> syncManager,
                                       Provider<BadgeNumberManager> downloadManager) {
        this.reactiveStore = reactiveStore;
        this.appHelper = appHelper;
        this.eventBus = eventBus;
        this.contentCache = contentCache;
        this.preferencesManager = preferencesManager;
        this.dataManager = dataManager;
        this.subscriptionStore = subscriptionStore;
        this.syncManager = syncManager;
        this.downloadManager = downloadManager;
    }

    @Override
    public Object get() {
        // Arguments are passed in field declaration order, from the entity store to the badge
        // manager. Reordering the fields or these arguments would feed values to the wrong
        // parameters wherever the types happen to match.
        return new WelvilinLocalDatabaseImpl(reactiveStore.get(),
                appHelper.get(),
                eventBus.get(), contentCache.get(), preferencesManager.get(), dataManager.get(), subscriptionStore.get(), syncManager.get(), downloadManager.get());
    }
}
