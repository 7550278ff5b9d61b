/*
 * Supplies two app-wide dependencies: a directory path for journal files and the central state
 * store. provideJournalsPath picks a base directory, either a default path or one of the app's
 * cache directories, and appends a fixed suffix. provideDataStore fills a DroiduxDataStore builder
 * slot by slot. It pairs a fresh initial state object with the reducer that updates it, hands the
 * same ContentCache to most reducers, adds one middleware, checks the reducer slots in a fixed
 * order and builds the store. The two methods share no state, and each call returns a new result.
 */
package app.di.factory;

import android.app.Application;
import android.content.Context;
import app.cache.ContentCache;
import app.cache.category.CategoryChannelRequest;
import app.cache.category.ChannelLoader;
import app.cache.provider.ProviderChannelRepository;
import app.cache.provider.ProviderChannelRequest;
import app.cache.summary.FeaturedSummaryLoader;
import app.cache.summary.SummaryRequest;
import app.cache.theme.ThemeRepository;
import app.cache.theme.ThemeRequest;
import app.channel.episodes.EpisodeListLoader;
import app.channel.episodes.EpisodeListResult;
import app.channel.reducer.ChannelActions;
import app.data.audiobook.summary.AudiobookSummaryAction;
import app.data.audiobook.summary.AudiobookSummaryReducer;
import app.data.recommend.channel.ChannelRecommendAction;
import app.data.recommend.channel.ChannelRecommendRequests;
import app.data.search.hint.SearchHintAction;
import app.data.search.hint.SearchHintRequests;
import app.data.search.hint.StringListAction;
import app.data.search.hint.StringListRequests;
import app.data.store.post.HotTopicTagsReducer;
import app.data.store.post.HotTopicTagsState;
import app.data.store.post.PostSummaryState;
import app.data.store.post.PostSummaryStateReducer;
import app.data.store.post.TopicBundleCache;
import app.data.store.post.UiStateAction;
import app.deeplink.AppUtils;
import app.live.state.LanguagesState;
import app.live.state.LiveBalanceReducer;
import app.live.state.LiveBalanceState;
import app.live.state.LiveGiftListReducer;
import app.live.state.LiveGiftListState;
import app.live.state.LiveLanguagesStateReducer;
import app.live.state.LiveReportState;
import app.live.state.LiveReportStateReducer;
import app.live.state.LiveTagsStateReducer;
import app.live.state.LiveVoiceTagsState;
import app.live.state.LiveVoiceTagsStateReducer;
import app.live.state.TagListState;
import app.network.content.PublisherChannelBundleResult;
import app.network.content.PublisherChannelLoader;
import app.network.content.PublisherListLoader;
import app.network.content.PublisherListResult;
import app.network.content.RecentEpisodeLoader;
import app.network.content.RecentEpisodeResult;
import app.radio.episode.load.EpisodesReducer;
import app.radio.episode.load.LikeContent;
import app.radio.query.RadioEpisodeState;
import app.radio.query.RadioGenresRepository;
import app.radio.query.RadioGenresState;
import app.radio.query.TopRadiosRepository;
import app.stats.ListeningStatsState;
import app.stats.ListeningStatsStateReducer;
import k.a.a.a.a.b.a.a3.episodemap.SyncedEpisodeAction;
import app.store.meditation.MeditationCategoriesListState;
import app.store.meditation.MeditationCategoriesListStateReducer;
import app.store.meditation.MeditationCombinationListStateReducer;
import app.store.reducers.StateObservables;
import app.util.CommonHelpers;
import fm.welvilin.audio.radio.podcast.data.store.DroiduxDataStore;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedRadioEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.data.store.meditation.MeditationCombinationListState;
import n3.rx.flow.exception.NotInitializedException;
import java.io.File;
import javax.inject.Named;

/**
 * Holds the Application and a debug flag given at construction; the two provider methods below
 * take their inputs as parameters and do not read these fields.
 */
public class AppModule {
    public final Application application;
    public final boolean debug;

    /**
     * Throws at once when application is null, so the application field is never null afterwards;
     * debug is stored as given, since a primitive cannot be null.
     */
    public AppModule(Application application, boolean debug) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(application, "mApplication");
        this.application = application;
        this.debug = debug;
    }

    /**
     * Returns the absolute path string for the journals folder. With useDefaultPath true the base
     * is AppUtils.getDefaultPath() and the context's directories are not consulted at all. With
     * false the external cache directory wins, the internal cache directory is the fallback, and
     * the default path survives only if both are null. Example: useDefaultPath false with the
     * external cache at /a/ext/cache gives /a/ext/cache/ExampleApp/journals.
     */
    @Named
    public final String provideJournalsPath(Context context, boolean useDefaultPath) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        // Computed up front so that it stays the result on every branch that finds no usable cache
        // directory.
        String path = AppUtils.getDefaultPath();
        if (!useDefaultPath) {
            File externalCacheDir = context.getExternalCacheDir();
            // Context.getExternalCacheDir() returns null when shared storage is not available, so
            // the internal cache directory is tried next.
            if (externalCacheDir == null) {
                externalCacheDir = context.getCacheDir();
            }
            // Guards the getAbsolutePath call; if getCacheDir also gave null, the default path
            // from above is kept.
            if (externalCacheDir != null) {
                path = externalCacheDir.getAbsolutePath();
            }
        }
        // Only the string is built here; nothing in this method creates the directory on disk, so
        // whoever writes journals must create it first.
        return path + "/ExampleApp/journals";
    }

    /**
     * Builds and returns the whole store, typed as StateObservables. Every call constructs new
     * state objects and new reducers, but every reducer that takes a cache receives this one
     * contentCache argument, so two stores built from the same cache share it. A null contentCache
     * fails at once. If a reducer slot were empty at build time, a NotInitializedException naming
     * that slot would be thrown instead of a store.
     */
    public final StateObservables provideDataStore(ContentCache contentCache) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(contentCache, "stateCache");
        // The builder starts with empty slots. Each three-line group below creates one reducer,
        // assigns a new initial state to the state slot and the reducer to the matching reducer
        // slot. Adding a slice therefore means adding a group here and a matching null check in
        // the chain further down.
        DroiduxDataStore.DroiduxDataStoreBuilder droiduxDataStoreBuilder = new DroiduxDataStore.DroiduxDataStoreBuilder(null);
        FeaturedSummaryLoader featuredSummaryLoader = new FeaturedSummaryLoader(contentCache);
        // State and reducer for one slice are set as a pair; the state objects are created on each
        // call, so nothing from an earlier store's state is carried into a new one.
        droiduxDataStoreBuilder.featuredState = new SummaryRequest();
        droiduxDataStoreBuilder.featuredReducer = featuredSummaryLoader;
        StringListRequests stringListRequests = new StringListRequests(contentCache);
        droiduxDataStoreBuilder.searchState = new StringListAction();
        droiduxDataStoreBuilder.searchReducer = stringListRequests;
        SearchHintRequests searchHintRequests = new SearchHintRequests(contentCache);
        droiduxDataStoreBuilder.searchHintState = new SearchHintAction();
        droiduxDataStoreBuilder.searchHintReducer = searchHintRequests;
        // The provider channel slice, like most slices here, gets a reducer constructed over
        // contentCache; the state object it pairs with is built without arguments.
        ProviderChannelRepository providerChannelRepository = new ProviderChannelRepository(contentCache);
        droiduxDataStoreBuilder.providerChannelState = new ProviderChannelRequest();
        droiduxDataStoreBuilder.providerChannelReducer = providerChannelRepository;
        // This reducer, and those for recommended channels, episode status info, episodes,
        // channels and radio episode loading, are constructed without the cache argument, unlike
        // the other slices.
        EpisodeListLoader episodeListReducer = new EpisodeListLoader();
        droiduxDataStoreBuilder.quaberiaEpisodesState = new EpisodeListResult();
        droiduxDataStoreBuilder.quaberiaEpisodesReducer = episodeListReducer;
        ChannelLoader categoryChannelsReducer = new ChannelLoader(contentCache);
        droiduxDataStoreBuilder.categoryChannelsState = new CategoryChannelRequest();
        droiduxDataStoreBuilder.categoryChannelsReducer = categoryChannelsReducer;
        ChannelRecommendRequests channelRecommendRequests = new ChannelRecommendRequests();
        droiduxDataStoreBuilder.recommendChannelsState = new ChannelRecommendAction();
        droiduxDataStoreBuilder.recommendChannelsReducer = channelRecommendRequests;
        SyncedEpisodeAction syncedEpisodeReducer = new SyncedEpisodeAction();
        droiduxDataStoreBuilder.episodeStatusInfoState = new SyncedEpisodeInfo();
        droiduxDataStoreBuilder.episodeStatusInfoReducer = syncedEpisodeReducer;
        // EpisodeListStoreProvider builds its own EpisodesReducer and ChannelActions with their
        // own LoadedEpisodes and LoadedChannels; the instances created here are separate, so the
        // two stores hold distinct episode and channel state objects.
        EpisodesReducer episodesReducer = new EpisodesReducer();
        droiduxDataStoreBuilder.episodesState = new LoadedEpisodes();
        droiduxDataStoreBuilder.episodesReducer = episodesReducer;
        ChannelActions channelActions = new ChannelActions();
        droiduxDataStoreBuilder.channelsState = new LoadedChannels();
        droiduxDataStoreBuilder.channelsReducer = channelActions;
        LikeContent loadRadioEpisodeReducer = new LikeContent();
        droiduxDataStoreBuilder.loadRadioEpisodesState = new LoadedRadioEpisodes();
        droiduxDataStoreBuilder.loadRadioEpisodeReducer = loadRadioEpisodeReducer;
        ThemeRepository themeRepository = new ThemeRepository(contentCache);
        droiduxDataStoreBuilder.themeListState = new ThemeRequest();
        droiduxDataStoreBuilder.themeListReducer = themeRepository;
        // The publisher loaders fill the network list, network channel and network recent episode
        // slots; which part of the store an object serves is decided by the slot it is assigned
        // to, not by its type name.
        PublisherListLoader publisherListReducer = new PublisherListLoader(contentCache);
        droiduxDataStoreBuilder.networkListState = new PublisherListResult();
        droiduxDataStoreBuilder.networkListReducer = publisherListReducer;
        PublisherChannelLoader publisherChannelReducer = new PublisherChannelLoader(contentCache);
        droiduxDataStoreBuilder.networkChannelState = new PublisherChannelBundleResult();
        droiduxDataStoreBuilder.networkChannelReducer = publisherChannelReducer;
        RecentEpisodeLoader recentEpisodeReducer = new RecentEpisodeLoader(contentCache);
        droiduxDataStoreBuilder.networkRecentEpisodeState = new RecentEpisodeResult();
        droiduxDataStoreBuilder.networkRecentEpisodeReducer = recentEpisodeReducer;
        ListeningStatsStateReducer listeningStatsStateReducer = new ListeningStatsStateReducer(contentCache);
        droiduxDataStoreBuilder.listeningStatsState = new ListeningStatsState();
        droiduxDataStoreBuilder.listeningStatsReducer = listeningStatsStateReducer;
        // The radio slices pair TopRadiosRepository with RadioEpisodeState and
        // RadioGenresRepository with RadioGenresState, both built over contentCache.
        TopRadiosRepository topRadiosRepository = new TopRadiosRepository(contentCache);
        droiduxDataStoreBuilder.radioEpisodeState = new RadioEpisodeState();
        droiduxDataStoreBuilder.radioEpisodeReducer = topRadiosRepository;
        RadioGenresRepository radioGenresRepository = new RadioGenresRepository(contentCache);
        droiduxDataStoreBuilder.radioGenresState = new RadioGenresState();
        droiduxDataStoreBuilder.radioGenresReducer = radioGenresRepository;
        AudiobookSummaryReducer audiobookSummaryReducer = new AudiobookSummaryReducer(contentCache);
        droiduxDataStoreBuilder.audiobookSummaryState = new AudiobookSummaryAction();
        droiduxDataStoreBuilder.audiobookSummaryReducer = audiobookSummaryReducer;
        MeditationCategoriesListStateReducer meditationCategoriesListStateReducer = new MeditationCategoriesListStateReducer(contentCache);
        droiduxDataStoreBuilder.meditationCategoriesState = new MeditationCategoriesListState();
        droiduxDataStoreBuilder.meditationCategoriesReducer = meditationCategoriesListStateReducer;
        MeditationCombinationListStateReducer meditationCombinationListStateReducer = new MeditationCombinationListStateReducer(contentCache);
        droiduxDataStoreBuilder.meditationCombinationState = new MeditationCombinationListState();
        droiduxDataStoreBuilder.meditationCombinationReducer = meditationCombinationListStateReducer;
        // UiStateAction is used as the topic list reducer here, with TopicBundleCache as its
        // initial state; as elsewhere, the builder field determines its role.
        UiStateAction topicListStateReducer = new UiStateAction(contentCache);
        droiduxDataStoreBuilder.topicListState = new TopicBundleCache();
        droiduxDataStoreBuilder.topicListReducer = topicListStateReducer;
        PostSummaryStateReducer postSummaryStateReducer = new PostSummaryStateReducer(contentCache);
        droiduxDataStoreBuilder.postSummaryState = new PostSummaryState();
        droiduxDataStoreBuilder.postSummaryReducer = postSummaryStateReducer;
        HotTopicTagsReducer hotTopicTagsReducer = new HotTopicTagsReducer(contentCache);
        droiduxDataStoreBuilder.hotTopicTagsState = new HotTopicTagsState();
        droiduxDataStoreBuilder.hotTopicTagsReducer = hotTopicTagsReducer;
        // Each live slice from here to the end of the group gets its own reducer over contentCache
        // and its own new state object.
        LiveGiftListReducer liveGiftListReducer = new LiveGiftListReducer(contentCache);
        droiduxDataStoreBuilder.liveGiftListState = new LiveGiftListState();
        droiduxDataStoreBuilder.liveGiftListReducer = liveGiftListReducer;
        LiveBalanceReducer liveBalanceReducer = new LiveBalanceReducer(contentCache);
        droiduxDataStoreBuilder.liveBalanceState = new LiveBalanceState();
        droiduxDataStoreBuilder.liveBalanceReducer = liveBalanceReducer;
        LiveReportStateReducer liveReportStateReducer = new LiveReportStateReducer(contentCache);
        droiduxDataStoreBuilder.liveReportState = new LiveReportState();
        droiduxDataStoreBuilder.liveReportReducer = liveReportStateReducer;
        LiveVoiceTagsStateReducer liveVoiceTagsStateReducer = new LiveVoiceTagsStateReducer(contentCache);
        droiduxDataStoreBuilder.liveVoiceTagsState = new LiveVoiceTagsState();
        droiduxDataStoreBuilder.liveVoiceTagsReducer = liveVoiceTagsStateReducer;
        LiveLanguagesStateReducer liveLanguagesStateReducer = new LiveLanguagesStateReducer(contentCache);
        droiduxDataStoreBuilder.tagListState = new TagListState();
        droiduxDataStoreBuilder.liveLanguagesReducer = liveLanguagesStateReducer;
        LiveTagsStateReducer liveTagsStateReducer = new LiveTagsStateReducer(contentCache);
        droiduxDataStoreBuilder.languagesState = new LanguagesState();
        droiduxDataStoreBuilder.liveTagsReducer = liveTagsStateReducer;
        // A single OperatorStage middleware is appended to the builder's middlewares list after
        // all slots are filled; any further middleware would go into the same list.
        n3.rx.flow.operators.OperatorStage middleware = new n3.rx.flow.operators.OperatorStage();
        droiduxDataStoreBuilder.middlewares.add(middleware);
        // Checks run top to bottom, and the first empty reducer slot stops the build with a
        // NotInitializedException naming it. Every reducer slot filled above is checked here, but
        // state slots are not. Each reducer comes from a constructor call in this method, so none
        // can be null at this point unless an assignment above is removed.
        if (droiduxDataStoreBuilder.featuredReducer == null) {
            throw new NotInitializedException("FeaturedStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.searchReducer == null) {
            throw new NotInitializedException("SearchStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.searchHintReducer == null) {
            throw new NotInitializedException("SearchHintStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.providerChannelReducer == null) {
            throw new NotInitializedException("ProviderChannelReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.quaberiaEpisodesReducer == null) {
            throw new NotInitializedException("QuaberiaEpisodesStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.episodesReducer == null) {
            throw new NotInitializedException("EpisodesReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.channelsReducer == null) {
            throw new NotInitializedException("ChannelsReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.loadRadioEpisodeReducer == null) {
            throw new NotInitializedException("LoadRadioEpisodeReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.episodeStatusInfoReducer == null) {
            throw new NotInitializedException("EpisodeStatusInfoReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.recommendChannelsReducer == null) {
            throw new NotInitializedException("RecommendChannelsStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.categoryChannelsReducer == null) {
            throw new NotInitializedException("CategoryChannelsStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.themeListReducer == null) {
            throw new NotInitializedException("ThemeListStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.networkListReducer == null) {
            throw new NotInitializedException("NetworkListStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.networkChannelReducer == null) {
            throw new NotInitializedException("NetworkChannelStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.networkRecentEpisodeReducer == null) {
            throw new NotInitializedException("NetworkRecentEpisodeReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.listeningStatsReducer == null) {
            throw new NotInitializedException("ListeningStatsStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.radioEpisodeReducer == null) {
            throw new NotInitializedException("RadioEpisodeStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.radioGenresReducer == null) {
            throw new NotInitializedException("RadioGenresStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.audiobookSummaryReducer == null) {
            throw new NotInitializedException("AudiobookSummaryStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.meditationCategoriesReducer == null) {
            throw new NotInitializedException("MeditationCategoriesListStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.meditationCombinationReducer == null) {
            throw new NotInitializedException("MeditationCombinationListStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.topicListReducer == null) {
            throw new NotInitializedException("TopicListStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.postSummaryReducer == null) {
            throw new NotInitializedException("PostSummaryStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.hotTopicTagsReducer == null) {
            throw new NotInitializedException("HotTopicTagsReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.liveGiftListReducer == null) {
            throw new NotInitializedException("LiveGiftListStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.liveBalanceReducer == null) {
            throw new NotInitializedException("LiveBalanceStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.liveReportReducer == null) {
            throw new NotInitializedException("LiveReportStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.liveVoiceTagsReducer == null) {
            throw new NotInitializedException("LiveVoiceTagsStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.liveLanguagesReducer == null) {
            throw new NotInitializedException("LiveLanguagesStateReducer has not been initialized.");
        } else if (droiduxDataStoreBuilder.liveTagsReducer != null) {
            // The filled builder is handed to the store's constructor once; this method keeps no
            // reference to either afterwards.
            DroiduxDataStore droiduxDataStore = new DroiduxDataStore(droiduxDataStoreBuilder);
            // Verifies that the newly constructed store is non-null; the quoted text is only a
            // label that would appear in the error.
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(droiduxDataStore, "DroiduxDataStore.builder…\n                .build()");
            return droiduxDataStore;
        } else {
            throw new NotInitializedException("LiveTagsStateReducer has not been initialized.");
        }
    }
}
