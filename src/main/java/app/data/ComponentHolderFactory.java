/*
 * Dagger factory that builds a new NetworkChangeReceiver on each get call. It fills the receiver's
 * appContext, prefStore, connectionMonitor, eventBus and logger fields from the matching
 * providers. The nine providers are final fields set once by the constructor, and get reads every
 * one of them in a fixed order.
 */
package app.data;

import android.content.Context;

import app.jobs.SyncJobScheduler;
import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;
import app.player.journal.PlaybackJournal;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.player.WelviLinPlayer;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentHolderFactory implements Factory {

    public final Provider<AppPreferences> preferenceProvider;

    public final Provider<RxEventBus> eventBusProvider;

    public final Provider<Context> contextProvider;

    public final Provider<WelviLinPlayer> playerProvider;

    public final Provider<DataManager> dataManagerProvider;

    public final Provider<RootStore> resultProvider;

    /**
     * Supplies the PlaybackJournal that get stores as the receiver's logger.
     */
    public final Provider<PlaybackJournal> eventSourceProvider;

    /**
     * Supplies the EpisodeDownloadController that get stores in the receiver's connectionMonitor
     * field.
     */
    public final Provider<EpisodeDownloadController> helperProvider;

    public final Provider<SyncJobScheduler> sessionStoreProvider;

    /**
     * Arguments arrive in a different order than the fields are declared. Callers must pass
     * providers positionally in this order: context, root store, preferences, data manager,
     * download controller, player, event bus, journal, scheduler.
     */
    public ComponentHolderFactory(Provider<Context> contextProvider,
                                  Provider<RootStore> resultProvider,
                                  Provider<AppPreferences> preferenceProvider,
                                  Provider<DataManager> dataManagerProvider,
                                  Provider<EpisodeDownloadController> helperProvider,
                                  Provider<WelviLinPlayer> playerProvider,
                                  Provider<RxEventBus> eventBusProvider,
                                  Provider<PlaybackJournal> eventSourceProvider,
                                  Provider<SyncJobScheduler> sessionStoreProvider) {
        this.contextProvider = contextProvider;
        this.resultProvider = resultProvider;
        this.preferenceProvider = preferenceProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.helperProvider = helperProvider;
        this.playerProvider = playerProvider;
        this.eventBusProvider = eventBusProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public Object get() {
        // Some providers are resolved without their values being injected.
        NetworkChangeReceiver data = new NetworkChangeReceiver();
        // Fields are assigned directly rather than through a constructor, so the receiver is fully
        // populated only once get returns it.
        data.appContext = contextProvider.get();
        RootStore fromCache = resultProvider.get();
        data.prefStore = preferenceProvider.get();
        DataManager cache = dataManagerProvider.get();
        data.connectionMonitor = helperProvider.get();
        WelviLinPlayer cache3 = playerProvider.get();
        data.eventBus = eventBusProvider.get();
        data.logger = eventSourceProvider.get();
        SyncJobScheduler sessionStore = sessionStoreProvider.get();
        return data;
    }
}
