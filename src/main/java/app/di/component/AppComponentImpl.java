/*
 * Builds the application's injection graph from a factory-module holder and an application
 * component. The constructor wires providers for stores, reducers, subjects and a presenter, and
 * chains each one to the providers it needs. The three create methods hand out new per-activity,
 * per-adapter and per-view subcomponents. The activity and adapter subcomponents fill named fields
 * of helpers and adapters by asking the application component for each object, null-checking each
 * result and assigning it in turn. Nested wrappers (FeatureInjector, Parent, Dependencies) expose
 * the same component objects under the field and getter names that hand-written injectors read.
 */
package app.di.component;

import app.data.AnalyticsLogger;
import app.config.remote.RemoteConfigRepository;
import app.data.store.EpisodePlayer;
import app.core.ui.AppPreferences;
import app.store.reducers.AppStore;
import app.store.reducers.EpisodeListStore;
import app.store.reducers.LoadedStateStore;
import app.store.reducers.ReducerDependencies;
import app.store.reducers.ReducerFactory;
import app.store.reducers.ReducerProvider;
import app.store.reducers.RootStore;
import app.cache.ContentCache;
import app.data.prefs.SyncStore;
import app.di.factory.ActivityHolder;
import app.di.factory.FactoryModuleHolder;
import app.di.factory.FragmentBinding;
import app.di.factory.FragmentHolder;
import app.di.factory.ChannelStoreFactory;
import app.di.factory.OfflineSubjectFactory;
import app.di.factory.EpisodeListStoreProvider;
import app.di.factory.EpisodeStoreFactory;
import app.di.factory.HashMapSubjectFactory;
import app.di.factory.StoreHelperFactory;
import app.di.factory.ChannelEpisodeCoordinatorFactory;
import app.di.factory.StoreHelperProvider;
import app.di.factory.SortTypeSubjectFactory;
import app.deeplink.DeepLinkRouter;
import app.subscribe.ChannelSubscriptionManager;
import app.data.wallet.ThemeManager;
import app.settings.listeners.NewsletterPresenter;
import app.settings.listeners.NewsletterPresenterFactory;
import app.model.state.EpisodeListOptions;
import app.model.state.SubscribedChannelsOptions;
import app.util2.ValueChange;
import app.ui.Throttler;
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.community.PostListAdapter;
import fm.welvilin.audio.radio.podcast.ui.community.PostSummaryAdapter;
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper;
import fm.welvilin.audio.radio.podcast.ui.personal.wallet.WalletApiErrHandle;
import fm.welvilin.audio.radio.podcast.ui.subscribed.SubscribedContentAdapter;
import fm.welvilin.live.mgr.LiveManager;
import fm.welvilin.live.ui.replays.LivePersonalReplaysAdapter;
import fm.welvilin.live.ui.room.listener.RoomMemberAdapter;
import fm.welvilin.live.ui.room.msg.MsgAdapter;
import fm.welvilin.live.ui.rooms.LiveRoomsAdapter;
import fm.welvilin.player.WelviLinPlayer;
import java.util.Map;
import javax.inject.Provider;

public final class AppComponentImpl implements ViewContainer {
    /**
     * The application component that the getter calls in this file go to. The inject methods read
     * this field on each call, while the wrapper fields of a subcomponent copy it when that
     * subcomponent is made, so reassigning it later leaves existing wrappers pointing at the old
     * value.
     */
    public AppComponent component;
    /**
     * Each provider field is assigned once in the constructor. Those wrapped with
     * DoubleCheck.provider create their object on the first get() and return that same object
     * afterwards; the unwrapped ones forward every get() to the component.
     */
    public Provider<AppStore> appStoreProvider;
    public Provider<ChannelHelper> channelHelperProvider;
    public Provider<EpisodeHelper> episodeHelperProvider;
    public Provider<ReducerFactory> reducerFactoryProvider;
    public Provider<LoadedStateStore> loadedStateStoreProvider;
    public Provider<ReducerProvider> reducerProviderProvider;
    public Provider<io.reactivex.subjects.BehaviorSubject<ValueChange<EpisodeListOptions>>> episodeListOptionsSubjectProvider;
    public Provider<io.reactivex.subjects.BehaviorSubject<Map<String, Long>>> longMapSubjectProvider;
    public Provider<EpisodeListStore> episodeListStoreProvider;
    public Provider<ReducerDependencies> reducerDependenciesProvider;
    public Provider<PreferencesManager> preferencesManagerProvider;
    public Provider<io.reactivex.subjects.BehaviorSubject<SubscribedChannelsOptions>> subscribedChannelsOptionsSubjectProvider;
    public Provider<DataManager> dataManagerProvider;
    public Provider<NewsletterPresenter> newsletterPresenterProvider;

    /**
     * One instance per createActivityComponent call. It declares its own appComponent, parent and
     * activityModule, which hide FeatureInjector's fields of the same names. Through an
     * ActivityComponentImpl reference appComponent is the AppComponent; through a FeatureInjector
     * reference it is the Dependencies wrapper. The two parent fields are separate Parent objects
     * over the same component.
     */
    public final class ActivityComponentImpl extends FeatureInjector implements ActivityComponent {
        public final ActivityHolder activity;
        /**
         * Read from the outer field once, when this subcomponent is made; inject uses this copy,
         * while the inject methods below read the outer field each time.
         */
        public final AppComponent appComponent = AppComponentImpl.this.component;
        /** The activity module and the parent component, as TracklistActivity's injector reads them. */
        public final ActivityHolder activityModule;
        public final Parent parent = new Parent(AppComponentImpl.this.component);
        /** The parent again, under the name the settings screens' injectors read it (component.this$0.appComponent). */
        public final Parent this$0 = parent;
        /**
         * Stores the same holder in four fields: activity and activityModule declared here, and
         * module and activityModule inherited from FeatureInjector.
         */
        private ActivityComponentImpl(ActivityHolder activity) {
            this.activityModule = activity;
            // A null holder ends construction with a NullPointerException, so no activity
            // component exists with an unset holder; the activityModule assignment above is
            // discarded together with the object.
            if (activity == null) {
                throw null;
            }
            this.activity = activity;
            this.module = activity;
            // The super prefix is required: without it the assignment would target this class's
            // final activityModule, which is already set, and would not compile; FeatureInjector's
            // copy would then stay null.
            super.activityModule = activity;
        }

        /**
         * Ignores the activity holder and hands the target to AppGraph built over the captured
         * appComponent; which fields get filled is decided there.
         */
        @Override
        public void inject(Object target) {
            AppGraph.of(appComponent).injectMembers(target);
        }

        /**
         * Fills five fields of the helper from the component, in order. Each value is null-checked
         * before its field is set, so a null from a later getter throws NullPointerException with
         * the given message after the earlier fields are already assigned. Returns the same
         * instance it was given; getGooglePaymentHelper calls it with a freshly constructed
         * helper.
         */
        public final GooglePaymentHelper injectGooglePaymentHelper(GooglePaymentHelper helper) {
            AnalyticsLogger analyticsLogger = AppComponentImpl.this.component.getAnalyticsLogger();
            Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
            helper.mWelviLinEventLogger = analyticsLogger;
            // Resolved for its null check only
            ContentEventLogger contentEventLogger = AppComponentImpl.this.component.getEventLogger();
            Preconditions.checkNotNull(contentEventLogger, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager = AppComponentImpl.this.component.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            helper.mDataManager = dataManager;
            RootStore rootStore = AppComponentImpl.this.component.getStoreState();
            Preconditions.checkNotNull(rootStore, "Cannot return null from a non-@Nullable component method");
            helper.mRootStore = rootStore;
            AppPreferences appPreferences = AppComponentImpl.this.component.getAppPreferences();
            Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
            helper.mPreference = appPreferences;
            ContentCache contentCache = AppComponentImpl.this.component.getContentCache();
            Preconditions.checkNotNull(contentCache, "Cannot return null from a non-@Nullable component method");
            helper.stateCache = contentCache;
            return helper;
        }

        /**
         * Sets the root store first and the data manager second under the same null-check rule,
         * and returns the instance it was passed.
         */
        public final WalletApiErrHandle injectWalletApiErrHandle(WalletApiErrHandle instance) {
            RootStore storeState = AppComponentImpl.this.component.getStoreState();
            Preconditions.checkNotNull(storeState, "Cannot return null from a non-@Nullable component method");
            instance.rootStore = storeState;
            DataManager dataManager = AppComponentImpl.this.component.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            instance.dataManager = dataManager;
            return instance;
        }

        /**
         * Fills five fields from the component in order, then gives the adapter a new
         * SingleClickUtil of its own on every call, so that object is never shared with another
         * adapter.
         */
        public final LiveRoomsAdapter injectLiveRoomsAdapter(LiveRoomsAdapter instance) {
            RootStore rootStore = AppComponentImpl.this.component.getStoreState();
            Preconditions.checkNotNull(rootStore, "Cannot return null from a non-@Nullable component method");
            instance.mRootStore = rootStore;
            ThemeManager themeManager = AppComponentImpl.this.component.getThemeManager();
            Preconditions.checkNotNull(themeManager, "Cannot return null from a non-@Nullable component method");
            instance.themeUtils = themeManager;
            EpisodePlayer playerHelper = AppComponentImpl.this.component.getEpisodePlayer();
            Preconditions.checkNotNull(playerHelper, "Cannot return null from a non-@Nullable component method");
            instance.playerHelper = playerHelper;
            AnalyticsLogger analyticsLogger = AppComponentImpl.this.component.getAnalyticsLogger();
            Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
            instance.mEventLogger = analyticsLogger;
            DeepLinkRouter deepLinkRouter = AppComponentImpl.this.component.getDeepLinkRouter();
            Preconditions.checkNotNull(deepLinkRouter, "Cannot return null from a non-@Nullable component method");
            instance.schemePathFilter = deepLinkRouter;
            instance.mClickUtil = new SingleClickUtil();
            return instance;
        }
    }

    /**
     * A plain holder with no checks: whatever module and component are set when the
     * AppComponentImpl constructor runs are read as they are, null included.
     */
    public static final class AppComponentBuilder {
        public FactoryModuleHolder module;
        public AppComponent component;

        public AppComponentBuilder() {
        }
    }

    /**
     * Made by createAdapterSubcomponent, one per call. Unlike ActivityComponentImpl it keeps the
     * holder only in module, and its inject methods take every object straight from the outer
     * component field.
     */
    public final class AdapterSubcomponentImpl implements FragmentComponent {
        public final FragmentHolder module;
        /** The parent, as the fragments' hand-written injectors read it (component.this$0.appComponent: MyChannelsFragment). */
        public final Parent this$0 = new Parent(AppComponentImpl.this.component);
        /**
         * Copied at creation, like its counterpart in the activity component; within this class
         * only inject reads it.
         */
        public final AppComponent appComponent = AppComponentImpl.this.component;
        private AdapterSubcomponentImpl(FragmentHolder module) {
            // A null holder throws NullPointerException before module is set.
            if (module == null) {
                throw null;
            }
            this.module = module;
        }

        /**
         * Same delegation as in the activity component; the fragment holder plays no part in it.
         */
        @Override
        public void inject(Object target) {
            AppGraph.of(appComponent).injectMembers(target);
        }

        /**
         * Sets the root store, then the player, each after its null check, and returns the same
         * instance.
         */
        public final PostListAdapter injectPostListAdapter(PostListAdapter instance) {
            RootStore storeState = AppComponentImpl.this.component.getStoreState();
            Preconditions.checkNotNull(storeState, "Cannot return null from a non-@Nullable component method");
            instance.rootStore = storeState;
            WelviLinPlayer welviLinPlayer = AppComponentImpl.this.component.getWelviLinPlayer();
            Preconditions.checkNotNull(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
            instance.welviLinPlayer = welviLinPlayer;
            return instance;
        }

        /**
         * eventLogger is assigned last. An adapter used before this method returns has only
         * rootStore and welviLinPlayer set.
         */
        public final PostSummaryAdapter injectPostSummaryAdapter(PostSummaryAdapter instance) {
            RootStore storeState = AppComponentImpl.this.component.getStoreState();
            Preconditions.checkNotNull(storeState, "Cannot return null from a non-@Nullable component method");
            instance.rootStore = storeState;
            WelviLinPlayer welviLinPlayer = AppComponentImpl.this.component.getWelviLinPlayer();
            Preconditions.checkNotNull(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
            instance.welviLinPlayer = welviLinPlayer;
            // Resolved for its null check only
            AppPreferences appPreferences = AppComponentImpl.this.component.getAppPreferences();
            Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
            // If the preferences getter above returns null, the exception leaves eventLogger
            // unassigned while the first two fields are already set.
            AnalyticsLogger analyticsLogger = AppComponentImpl.this.component.getAnalyticsLogger();
            Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
            instance.eventLogger = analyticsLogger;
            return instance;
        }

        /**
         * Assigns three fields directly, then builds a new ChannelSubscriptionManager for
         * subscribeUtil from six component objects. The root store, analytics logger, preferences
         * manager and store helper are fetched a second time instead of reusing earlier locals, so
         * a null on that second fetch still throws after mRootStore, mStoreHelper and
         * welviLinEventLogger are set.
         */
        public final SubscribedContentAdapter injectSubscribedContentAdapter(SubscribedContentAdapter instance) {
            RootStore storeState = AppComponentImpl.this.component.getStoreState();
            Preconditions.checkNotNull(storeState, "Cannot return null from a non-@Nullable component method");
            instance.mRootStore = storeState;
            // Resolved for their null checks only
            Preconditions.checkNotNull(AppComponentImpl.this.component.getAppPreferences(), "Cannot return null from a non-@Nullable component method");
            Preconditions.checkNotNull(AppComponentImpl.this.component.getPrefs(), "Cannot return null from a non-@Nullable component method");
            StoreHelper storeHelper = AppComponentImpl.this.component.getStoreHelper();
            Preconditions.checkNotNull(storeHelper, "Cannot return null from a non-@Nullable component method");
            instance.mStoreHelper = storeHelper;
            AnalyticsLogger analyticsLogger = AppComponentImpl.this.component.getAnalyticsLogger();
            Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
            instance.welviLinEventLogger = analyticsLogger;
            // This second round of fetches feeds only the ChannelSubscriptionManager constructor,
            // whose arguments run in this order: root store, logger, sync store, remote config,
            // preferences manager, store helper.
            RootStore rootStore = AppComponentImpl.this.component.getStoreState();
            Preconditions.checkNotNull(rootStore, "Cannot return null from a non-@Nullable component method");
            AnalyticsLogger eventLogger = AppComponentImpl.this.component.getAnalyticsLogger();
            Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method");
            SyncStore syncStore = AppComponentImpl.this.component.getSyncStore();
            Preconditions.checkNotNull(syncStore, "Cannot return null from a non-@Nullable component method");
            RemoteConfigRepository remoteConfig = AppComponentImpl.this.component.getRemoteConfigRepository();
            Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
            PreferencesManager prefs = AppComponentImpl.this.component.getPrefs();
            Preconditions.checkNotNull(prefs, "Cannot return null from a non-@Nullable component method");
            StoreHelper storeHelper2 = AppComponentImpl.this.component.getStoreHelper();
            Preconditions.checkNotNull(storeHelper2, "Cannot return null from a non-@Nullable component method");
            // Each call builds a separate manager instance for the adapter.
            instance.subscribeUtil = new ChannelSubscriptionManager(rootStore, eventLogger, syncStore, remoteConfig, prefs, storeHelper2);
            return instance;
        }

        /**
         * Three fields, root store, player helper and logger, set in that order, each null-checked
         * first.
         */
        public final LivePersonalReplaysAdapter injectLivePersonalReplaysAdapter(LivePersonalReplaysAdapter instance) {
            RootStore rootStore = AppComponentImpl.this.component.getStoreState();
            Preconditions.checkNotNull(rootStore, "Cannot return null from a non-@Nullable component method");
            instance.mRootStore = rootStore;
            EpisodePlayer playerHelper = AppComponentImpl.this.component.getEpisodePlayer();
            Preconditions.checkNotNull(playerHelper, "Cannot return null from a non-@Nullable component method");
            instance.playerHelper = playerHelper;
            AnalyticsLogger analyticsLogger = AppComponentImpl.this.component.getAnalyticsLogger();
            Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
            instance.mEventLogger = analyticsLogger;
            return instance;
        }

        /**
         * Sets the root store, checks the logger, then gives the adapter a new Throttler, where
         * the live-room and message adapters get a new SingleClickUtil instead.
         */
        public final RoomMemberAdapter injectRoomMemberAdapter(RoomMemberAdapter instance) {
            RootStore rootStore = AppComponentImpl.this.component.getStoreState();
            Preconditions.checkNotNull(rootStore, "Cannot return null from a non-@Nullable component method");
            instance.mRootStore = rootStore;
            // Resolved for its null check only
            AnalyticsLogger eventLogger = AppComponentImpl.this.component.getAnalyticsLogger();
            Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method");
            instance.mClickUtil = new Throttler();
            return instance;
        }

        /**
         * Sets the root store and remote config, creates a new SingleClickUtil, and sets the live
         * manager last, so a null live manager throws with the first three fields already set.
         */
        public final MsgAdapter injectMsgAdapter(MsgAdapter instance) {
            RootStore rootStore = AppComponentImpl.this.component.getStoreState();
            Preconditions.checkNotNull(rootStore, "Cannot return null from a non-@Nullable component method");
            instance.mRootStore = rootStore;
            RemoteConfigRepository remoteConfig = AppComponentImpl.this.component.getRemoteConfigRepository();
            Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
            instance.mRemoteConfig = remoteConfig;
            // Resolved for its null check only
            AnalyticsLogger eventLogger = AppComponentImpl.this.component.getAnalyticsLogger();
            Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method");
            instance.mClickUtil = new SingleClickUtil();
            LiveManager liveManager = AppComponentImpl.this.component.getLiveManager();
            Preconditions.checkNotNull(liveManager, "Cannot return null from a non-@Nullable component method");
            instance.mLiveManager = liveManager;
            return instance;
        }
    }

    /**
     * Checks the binding and keeps nothing; with no fields or inject methods, a view subcomponent
     * is only a non-null object of the ViewSubcomponent type.
     */
    public final class ViewSubcomponentImpl implements ViewSubcomponent {
        private ViewSubcomponentImpl(FragmentBinding binding) {
            if (binding == null) {
                throw null;
            }
        }
    }

    /**
     * Calls component.getDataManager() on every get() and never caches the result; a null result
     * throws NullPointerException with the given message.
     */
    public static class DataManagerProvider implements Provider<DataManager> {
        public final AppComponent component;

        public DataManagerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public DataManager get() {
            DataManager manager = component.getDataManager();
            Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
            return manager;
        }
    }

    /**
     * Same pattern as the data manager provider, over getPrefs().
     */
    public static class PreferencesManagerProvider implements Provider<PreferencesManager> {
        public final AppComponent component;

        public PreferencesManagerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public PreferencesManager get() {
            PreferencesManager manager = component.getPrefs();
            Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
            return manager;
        }
    }

    /**
     * Same pattern, over getEpisodeHelper().
     */
    public static class EpisodeHelperProvider implements Provider<EpisodeHelper> {
        public final AppComponent component;

        public EpisodeHelperProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public EpisodeHelper get() {
            EpisodeHelper helper = component.getEpisodeHelper();
            Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable component method");
            return helper;
        }
    }

    /**
     * Same pattern, over getChannelHelper().
     */
    public static class ChannelHelperProvider implements Provider<ChannelHelper> {
        public final AppComponent component;

        public ChannelHelperProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ChannelHelper get() {
            ChannelHelper helper = component.getChannelHelper();
            Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable component method");
            return helper;
        }
    }

    /**
     * Order matters: each factory receives provider fields as values, so every provider must be
     * assigned before a later line passes it on, and moving a line above its inputs would hand
     * that factory a null. For example appStoreProvider is set before reducerFactoryProvider, and
     * the channel and episode helper providers before the three factories that each take both.
     */
    public AppComponentImpl(AppComponentBuilder builder) {
        // Kept for the inject methods and the component-backed providers; the factories receive
        // builder.module instead, and the builder itself is not kept.
        this.component = builder.component;
        // DoubleCheck.provider memoizes: the first get() runs the factory, later calls return that
        // one object.
        this.appStoreProvider = DoubleCheck.provider(new ChannelStoreFactory(builder.module));
        // These four component-backed providers are not wrapped in DoubleCheck.provider. Every get() on them
        // asks the component again.
        this.channelHelperProvider = new ChannelHelperProvider(builder.component);
        this.episodeHelperProvider = new EpisodeHelperProvider(builder.component);
        // Depends on appStoreProvider and both helper providers assigned above it.
        this.reducerFactoryProvider = DoubleCheck.provider(new ChannelEpisodeCoordinatorFactory(builder.module, this.appStoreProvider, this.channelHelperProvider, this.episodeHelperProvider));
        this.loadedStateStoreProvider = DoubleCheck.provider(new EpisodeStoreFactory(builder.module));
        // Depends on loadedStateStoreProvider from the line before, which must stay above it.
        this.reducerProviderProvider = DoubleCheck.provider(new StoreHelperProvider(builder.module, this.loadedStateStoreProvider, this.channelHelperProvider, this.episodeHelperProvider));
        this.episodeListOptionsSubjectProvider = DoubleCheck.provider(new OfflineSubjectFactory(builder.module));
        this.longMapSubjectProvider = DoubleCheck.provider(new HashMapSubjectFactory(builder.module));
        this.episodeListStoreProvider = DoubleCheck.provider(new EpisodeListStoreProvider(builder.module));
        // Depends on episodeListStoreProvider, which must stay above it.
        this.reducerDependenciesProvider = DoubleCheck.provider(new StoreHelperFactory(builder.module, this.episodeListStoreProvider, this.channelHelperProvider, this.episodeHelperProvider));
        this.preferencesManagerProvider = new PreferencesManagerProvider(builder.component);
        // Receives the unwrapped preferences provider, so the subject factory reaches the
        // component through it on each of its get() calls.
        this.subscribedChannelsOptionsSubjectProvider = DoubleCheck.provider(new SortTypeSubjectFactory(builder.module, this.preferencesManagerProvider));
        this.dataManagerProvider = new DataManagerProvider(builder.component);
        // Set last because it needs dataManagerProvider; the presenter is built on the first get()
        // and that same object is returned afterwards.
        this.newsletterPresenterProvider = DoubleCheck.provider(new NewsletterPresenterFactory(this.dataManagerProvider));
    }

    /**
     * Each call returns a new ActivityComponentImpl; a null holder throws NullPointerException
     * from its constructor.
     */
    @Override
    public Marker createActivityComponent(ActivityHolder activity) {
        return new ActivityComponentImpl(activity);
    }

    /**
     * A new adapter subcomponent on each call, with the same null rule.
     */
    @Override
    public AdapterSubcomponent createAdapterSubcomponent(FragmentHolder module) {
        return new AdapterSubcomponentImpl(module);
    }

    /**
     * A new view subcomponent on each call; it only checks that the binding is non-null.
     */
    @Override
    public ViewSubcomponent createViewSubcomponent(FragmentBinding binding) {
        return new ViewSubcomponentImpl(binding);
    }
    /**
     * The activity component under the name the hand-written Java injectors cast it to
     * (`(AppComponentImpl.FeatureInjector) component`: PostEpisodeHisActivity). ActivityComponentImpl is one;
     * `appComponent.dependencies` are the component's objects under the getter names those injectors read,
     * `module` is the activity holder.
     */
    public abstract class FeatureInjector {
        /**
         * A new Dependencies for each injector, built when the activity component is made; outer
         * aliases this same object.
         */
        public final Dependencies appComponent = new Dependencies(AppComponentImpl.this.component);
        /** The same, as AudioRecordActivity's injector reads it (featureInjector.outer.dependencies). */
        public final Dependencies outer = appComponent;
        /**
         * module and activityModule start null and are set by the ActivityComponentImpl
         * constructor.
         */
        public ActivityHolder module;
        /** The component and the activity holder, as WebViewActivity's injector reads them. */
        public final AppComponent component = AppComponentImpl.this.component;
        public ActivityHolder activityModule;
        /** The application component's objects, as DeleteAccountActivity's injector reads them (injector.parent.appComponent). */
        public final Parent parent = new Parent(AppComponentImpl.this.component);

        /**
         * Builds a new helper bound to the given activity and has injectGooglePaymentHelper fill
         * it, so the caller receives either an injected helper or a NullPointerException if a
         * component getter returned null.
         */
        public GooglePaymentHelper getGooglePaymentHelper(android.app.Activity activity) {
            return injectGooglePaymentHelper(new GooglePaymentHelper(activity));
        }

        /**
         * ActivityComponentImpl implements it by filling the helper's fields and returning the
         * same instance.
         */
        public abstract GooglePaymentHelper injectGooglePaymentHelper(GooglePaymentHelper helper);
    }

    /** Holds the component's objects as `dependencies` (FeatureInjector.appComponent). */
    /** The parent of an activity component: the application component's objects (ScreenDependencies). */
    public static final class Parent {
        public final ScreenDependencies appComponent;
        /** The same, as SettingsAllPlaylistActivity's injector reads it (component.this$0.applicationComponent). */
        public final ScreenDependencies applicationComponent;

        /**
         * Makes one ScreenDependencies and stores it under both names, so appComponent and
         * applicationComponent are the same object; separate Parent instances each build their
         * own.
         */
        public Parent(AppComponent component) {
            this.appComponent = new ScreenDependencies(component);
            this.applicationComponent = appComponent;
        }
    }

    public static final class Dependencies {
        public final ComponentDependencies dependencies;

        /**
         * Wraps the same component twice: once as ComponentDependencies for the public
         * dependencies field and once as the private ScreenDependencies that the getters below
         * read. The screen field is declared after the constructor, but as a final field it is
         * still assigned here before any getter can run.
         */
        public Dependencies(AppComponent component) {
            this.dependencies = new ComponentDependencies(component);
            this.screen = new ScreenDependencies(component);
        }

        // AllPlaylistActivity's injector reads the component's objects here under these names.
        private final ScreenDependencies screen;
        private ScreenDependencies screen() { return screen; }
        /**
         * Each getter forwards to a ScreenDependencies getter; the names differ in places, such as
         * eventLogger reading analyticsLogger and remoteConfig reading remoteConfigRepository.
         */
        public app.data.AnalyticsLogger eventLogger() { return screen().analyticsLogger(); }
        public app.data.EpisodeDownloadController downloadController() { return screen().episodeDownloadController(); }
        public fm.welvilin.audio.radio.podcast.data.ContentEventLogger contentEventLogger() { return screen().contentEventLogger(); }
        public app.core.ui.AppPreferences preferences() { return screen().preferences(); }
        public app.config.remote.RemoteConfigRepository remoteConfig() { return screen().remoteConfigRepository(); }
        public app.store.reducers.RootStore rootStore() { return screen().rootStore(); }
        public fm.welvilin.audio.radio.podcast.data.store.StoreHelper storeHelper() { return screen().storeHelper(); }
        public fm.welvilin.player.WelviLinPlayer player() { return screen().player(); }
        public android.content.Context appContext() { return screen().appContext(); }
        public app.data.wallet.ThemeManager themeManager() { return screen().themeManager(); }
        public fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper episodeHelper() { return screen().episodeHelper(); }
        public fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper channelHelper() { return screen().channelHelper(); }
        public app.data.prefs.SyncStore syncStore() { return screen().syncStore(); }
        public app.store.reducers.MediaFocusSource mediaFocusSource() { return screen().mediaFocusSource(); }
        public fm.welvilin.meditation.manager.MeditationManager meditationManager() { return screen().meditationManager(); }
        public fm.welvilin.audio.radio.podcast.util.RxEventBus eventBus() { return screen().eventBus(); }
        /**
         * Skips the ScreenDependencies getters and asks the wrapped component directly for its
         * state observables.
         */
        public app.store.reducers.StateObservables dataStore() { return screen.component.getStateObservables(); }
    }
}
