/*
 * Wraps the app component so callers reach its objects through a fixed set of method names. The
 * constructor keeps the feature injector and its activity holder, then builds a Component from the
 * base fragment dependency. Component casts that object to AppComponent and hands it to
 * Dependencies. Of the nineteen Dependencies methods, eighteen forward to one AppComponent getter,
 * and lifecycleLogger looks its object up in the AppGraph instead. Nothing is cached here, so
 * every call goes back to the component.
 */
package fm.welvilin.audio.radio.podcast.ui.provider;

import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.data.prefs.SyncStore;
import app.data.wallet.ThemeManager;
import app.di.component.AppComponent;
import app.di.component.AppComponentImpl;
import app.di.component.AppGraph;
import app.di.factory.ActivityHolder;
import app.lifecycle.AppLifecycle;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import app.store.reducers.StateObservables;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

/**
 * The activity component as ProviderChannelActivity's hand-written injector reads it:
 * `component.appComponent.x()` are the app component's objects, `module` is the activity holder
 * and `feature` the component itself (for the payment helper).
 */
public final class ProviderChannelInjector {
    public final AppComponentImpl.FeatureInjector feature;
    public final Component component;
    public final ActivityHolder module;

    public ProviderChannelInjector(AppComponentImpl.FeatureInjector feature) {
        this.feature = feature;
        this.module = feature.module;
        // The dependency is fetched once, when the injector is built. If it is not an
        // AppComponent, the cast in Component throws ClassCastException at that point rather than
        // later.
        this.component = new Component(feature.appComponent.dependencies.baseFragmentDependency());
    }

    public static final class Component {
        public final Dependencies appComponent;

        /**
         * Accepts any object but requires an AppComponent, since the cast below is unconditional.
         */
        Component(Object component) {
            this.appComponent = new Dependencies((AppComponent) component);
        }
    }

    /** The app component's objects under the names the injector calls. */
    public static final class Dependencies {
        private final AppComponent component;

        Dependencies(AppComponent component) {
            this.component = component;
        }

        /**
         * Several names differ from the getters behind them: contentEventLogger reads
         * getEventLogger, storeState reads getStoreState and returns the RootStore, player reads
         * getWelviLinPlayer, rxEventBus reads getEventBus, and preferencesManager reads getPrefs.
         */
        public AnalyticsLogger analyticsLogger() { return component.getAnalyticsLogger(); }
        public EpisodeDownloadController episodeDownloadController() { return component.getEpisodeDownloadController(); }
        public ContentEventLogger contentEventLogger() { return component.getEventLogger(); }
        public AppPreferences appPreferences() { return component.getAppPreferences(); }
        public RemoteConfigRepository remoteConfigRepository() { return component.getRemoteConfigRepository(); }
        public RootStore storeState() { return component.getStoreState(); }
        public StoreHelper storeHelper() { return component.getStoreHelper(); }
        public WelviLinPlayer player() { return component.getWelviLinPlayer(); }
        /**
         * Unlike its neighbours, this does not call a getter. It asks the component's AppGraph for
         * the entry keyed by the AppLifecycle class and casts the result, because the lookup is
         * not typed.
         */
        public AppLifecycle lifecycleLogger() { return (AppLifecycle) AppGraph.of(component).get(AppLifecycle.class); }
        public ThemeManager themeManager() { return component.getThemeManager(); }
        public EpisodeHelper episodeHelper() { return component.getEpisodeHelper(); }
        public ChannelHelper channelHelper() { return component.getChannelHelper(); }
        public SyncStore syncStore() { return component.getSyncStore(); }
        public MediaFocusSource mediaFocusSource() { return component.getMediaFocusSource(); }
        public MeditationManager meditationManager() { return component.getMeditationManager(); }
        public RxEventBus rxEventBus() { return component.getEventBus(); }
        public PreferencesManager preferencesManager() { return component.getPrefs(); }
        public DataManager dataManager() { return component.getDataManager(); }
        public StateObservables stateObservables() { return component.getStateObservables(); }
    }
}
