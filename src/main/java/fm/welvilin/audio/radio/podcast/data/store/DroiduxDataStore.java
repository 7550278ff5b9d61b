/*
 * Builds thirty state stores, each from one state and one reducer taken from a
 * DroiduxDataStoreBuilder. It passes all thirty, with the builder's stages, to a single
 * Dispatcher. Actions come in through transform, which hands them to that Dispatcher's run and
 * returns its observable. Readers use the observe methods, which return one store's subject, or
 * the two get methods, which read a store's current value. The builder must be filled, stages
 * included, before the constructor runs: every store and the Dispatcher take their inputs then,
 * and each stage listed at that point has its pipeline set to the Dispatcher.
 */
package fm.welvilin.audio.radio.podcast.data.store;

import androidx.databinding.BaseObservable;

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
import app.store.meditation.MeditationCategoriesListState;
import app.store.meditation.MeditationCategoriesListStateReducer;
import app.store.meditation.MeditationCombinationListStateReducer;
import app.store.reducers.AudiobookReducer;
import app.store.reducers.ChannelStateReducer;
import app.store.reducers.ChannelsReducer;
import app.store.reducers.DownloadStateReducer2;
import app.store.reducers.EpisodeListReducer2;
import app.store.reducers.EpisodesReducer3;
import app.store.reducers.FeaturedFragmentReducer;
import app.store.reducers.FilterStateReducer;
import app.store.reducers.HintReducer;
import app.store.reducers.ListeningStatsReducer;
import app.store.reducers.LiveGiftReducer;
import app.store.reducers.LiveLanguagesReducer;
import app.store.reducers.LiveRoomReducer;
import app.store.reducers.LiveTagsReducer;
import app.store.reducers.LoadedRadioEpisodesReducer;
import app.store.reducers.MeditationCategoriesReducer;
import app.store.reducers.MeditationCombinationsReducer;
import app.store.reducers.NetworkFeedReducer;
import app.store.reducers.NetworkListReducer;
import app.store.reducers.PlaybackReducer;
import app.store.reducers.RadioGenreListReducer;
import app.store.reducers.RadioStateReducer;
import app.store.reducers.SearchFragmentReducer;
import app.store.reducers.SearchHintReducer;
import app.store.reducers.SettingsReducer;
import app.store.reducers.StateObservables;
import app.store.reducers.SyncedEpisodeReducer;
import app.store.reducers.UiStateReducer;
import app.store.reducers.UserProfileReducer;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedRadioEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.data.store.meditation.MeditationCombinationListState;
import k.a.a.a.a.b.a.a3.episodemap.SyncedEpisodeAction;

import java.util.ArrayList;
import java.util.List;

import n3.rx.flow.Event;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.Stage;

import io.reactivex.Observable;

/**
 * Store that holds the app's data states and dispatches actions to them
 */
public final class DroiduxDataStore extends BaseObservable
        implements StateObservables
{

    /**
     * Each of these stores is built once in the constructor from a state and reducer taken from
     * the builder, and is never reassigned. Field names do not always match the types.
     * settingsStore holds MeditationCombinationListState, subscriptionStore holds
     * LoadedRadioEpisodes; the constructor shows what each other field holds.
     */
    public final FeaturedFragmentReducer trackStore;
    /**
     * Built from searchState and searchReducer. No method of this class reads it, unlike most
     * stores here, so callers reach it through this public field.
     */
    public final SearchFragmentReducer searchStore;
    public final SearchHintReducer mediaFocusStore;
    public final ChannelStateReducer channelStore;
    public final UserProfileReducer playlistStore;
    public final EpisodeListReducer2 categoryStore;
    public final PlaybackReducer recommendStore;
    public final SyncedEpisodeReducer syncedEpisodeStore;
    public final EpisodesReducer3 episodeListStore;
    public final ChannelsReducer channelListStore;
    public final LoadedRadioEpisodesReducer subscriptionStore;
    public final HintReducer episodeCacheStore;
    public final NetworkListReducer episodeSyncStore;
    public final DownloadStateReducer2 playerStore;
    public final NetworkFeedReducer multimediaStore;
    /**
     * Holds the listening-stats pair (listeningStatsState with listeningStatsReducer). Like
     * searchStore and eventStore, it has no observe or get method in this class.
     */
    public final ListeningStatsReducer downloadStore;
    public final RadioStateReducer radioStore;
    public final RadioGenreListReducer focusStore;
    public final AudiobookReducer episodeDownloadStore;
    public final MeditationCategoriesReducer meditationStore;
    public final MeditationCombinationsReducer settingsStore;
    /**
     * Built from topicListState and topicListReducer, and not exposed by any observe method here.
     */
    public final UiStateReducer eventStore;
    public final SettingsReducer userStore;
    public final app.store.reducers.HotTopicTagsReducer profileStore;
    public final LiveGiftReducer historyStore;
    public final app.store.reducers.LiveBalanceReducer favoriteStore;
    public final LiveRoomReducer collectionStore;
    public final FilterStateReducer noteStore;
    public final LiveLanguagesReducer commentStore;
    public final LiveTagsReducer rankStore;

    /**
     * The one Dispatcher shared by all thirty stores and every stage. It is assigned after the
     * stores because it takes the finished stores as constructor arguments.
     */
    public final Dispatcher dataStoreHub;

    /**
     * A mutable holder of one state and one reducer per store, read once by the DroiduxDataStore
     * constructor. A field left unset reaches its store constructor as null, and reassigning a
     * field after construction does not change stores already built.
     */
    public static final class DroiduxDataStoreBuilder {
        public SummaryRequest featuredState;
        public FeaturedSummaryLoader featuredReducer;
        public StringListAction searchState;
        public StringListRequests searchReducer;
        public SearchHintAction searchHintState;
        public SearchHintRequests searchHintReducer;
        public ProviderChannelRequest providerChannelState;
        public ProviderChannelRepository providerChannelReducer;
        /**
         * The quaberiaEpisodes pair feeds playlistStore, whose subject observeEpisodeList returns.
         */
        public EpisodeListResult quaberiaEpisodesState;
        public EpisodeListLoader quaberiaEpisodesReducer;
        public CategoryChannelRequest categoryChannelsState;
        public ChannelLoader categoryChannelsReducer;
        public ChannelRecommendAction recommendChannelsState;
        public ChannelRecommendRequests recommendChannelsReducer;
        public SyncedEpisodeInfo episodeStatusInfoState;
        public SyncedEpisodeAction episodeStatusInfoReducer;
        public LoadedEpisodes episodesState;
        public EpisodesReducer episodesReducer;
        public LoadedChannels channelsState;
        public ChannelActions channelsReducer;
        public LoadedRadioEpisodes loadRadioEpisodesState;
        public LikeContent loadRadioEpisodeReducer;
        public ThemeRequest themeListState;
        public ThemeRepository themeListReducer;
        public PublisherListResult networkListState;
        public PublisherListLoader networkListReducer;
        public PublisherChannelBundleResult networkChannelState;
        public PublisherChannelLoader networkChannelReducer;
        public RecentEpisodeResult networkRecentEpisodeState;
        public RecentEpisodeLoader networkRecentEpisodeReducer;
        public ListeningStatsState listeningStatsState;
        public ListeningStatsStateReducer listeningStatsReducer;
        public RadioEpisodeState radioEpisodeState;
        public TopRadiosRepository radioEpisodeReducer;
        public RadioGenresState radioGenresState;
        public RadioGenresRepository radioGenresReducer;
        public AudiobookSummaryAction audiobookSummaryState;
        public AudiobookSummaryReducer audiobookSummaryReducer;
        public MeditationCategoriesListState meditationCategoriesState;
        public MeditationCategoriesListStateReducer meditationCategoriesReducer;
        public MeditationCombinationListState meditationCombinationState;
        public MeditationCombinationListStateReducer meditationCombinationReducer;
        public TopicBundleCache topicListState;
        public UiStateAction topicListReducer;
        public PostSummaryState postSummaryState;
        public PostSummaryStateReducer postSummaryReducer;
        public HotTopicTagsState hotTopicTagsState;
        public HotTopicTagsReducer hotTopicTagsReducer;
        public LiveGiftListState liveGiftListState;
        public LiveGiftListReducer liveGiftListReducer;
        public LiveBalanceState liveBalanceState;
        public LiveBalanceReducer liveBalanceReducer;
        public LiveReportState liveReportState;
        public LiveReportStateReducer liveReportReducer;
        public LiveVoiceTagsState liveVoiceTagsState;
        public LiveVoiceTagsStateReducer liveVoiceTagsReducer;
        /**
         * Each state here sits directly above the reducer it is paired with in the constructor. So
         * tagListState goes with liveLanguagesReducer, and languagesState with liveTagsReducer,
         * even though their names differ.
         */
        public TagListState tagListState;
        public LiveLanguagesStateReducer liveLanguagesReducer;
        public LanguagesState languagesState;
        public LiveTagsStateReducer liveTagsReducer;
        /**
         * The middleware stages handed to the Dispatcher. The middlewares field names this same
         * list object, so adding through either name adds to both.
         */
        public final List<Stage> stages = new ArrayList<>();
        /** AppModule's name for the stages. */
        public final List<Stage> middlewares = stages;

        /** The argument is not read; AppModule passes null. */
        public DroiduxDataStoreBuilder(Object unused) {
        }
    }

    /**
     * The order of steps matters. Stores come first because the Dispatcher takes them as
     * arguments, and stage pipelines come last because they need the Dispatcher reference.
     */
    public DroiduxDataStore(DroiduxDataStoreBuilder builder) {
        //set up state stores
        trackStore = new FeaturedFragmentReducer(builder.featuredState,builder.featuredReducer);
        searchStore = new SearchFragmentReducer(builder.searchState,builder.searchReducer);
        mediaFocusStore = new SearchHintReducer(builder.searchHintState,builder.searchHintReducer);
        channelStore = new ChannelStateReducer(builder.providerChannelState,builder.providerChannelReducer);
        playlistStore = new UserProfileReducer(builder.quaberiaEpisodesState,builder.quaberiaEpisodesReducer);
        categoryStore = new EpisodeListReducer2(builder.categoryChannelsState,builder.categoryChannelsReducer);
        recommendStore = new PlaybackReducer(builder.recommendChannelsState,builder.recommendChannelsReducer);
        syncedEpisodeStore = new SyncedEpisodeReducer(builder.episodeStatusInfoState,builder.episodeStatusInfoReducer);
        episodeListStore = new EpisodesReducer3(builder.episodesState,builder.episodesReducer);
        channelListStore = new ChannelsReducer(builder.channelsState,builder.channelsReducer);
        subscriptionStore = new LoadedRadioEpisodesReducer(builder.loadRadioEpisodesState,builder.loadRadioEpisodeReducer);
        episodeCacheStore = new HintReducer(builder.themeListState,builder.themeListReducer);
        episodeSyncStore = new NetworkListReducer(builder.networkListState,builder.networkListReducer);
        playerStore = new DownloadStateReducer2(builder.networkChannelState,builder.networkChannelReducer);
        multimediaStore = new NetworkFeedReducer(builder.networkRecentEpisodeState,builder.networkRecentEpisodeReducer);
        downloadStore = new ListeningStatsReducer(builder.listeningStatsState,builder.listeningStatsReducer);
        radioStore = new RadioStateReducer(builder.radioEpisodeState,builder.radioEpisodeReducer);
        focusStore = new RadioGenreListReducer(builder.radioGenresState,builder.radioGenresReducer);
        episodeDownloadStore = new AudiobookReducer(builder.audiobookSummaryState,builder.audiobookSummaryReducer);
        meditationStore = new MeditationCategoriesReducer(builder.meditationCategoriesState,builder.meditationCategoriesReducer);
        settingsStore = new MeditationCombinationsReducer(builder.meditationCombinationState,builder.meditationCombinationReducer);
        eventStore = new UiStateReducer(builder.topicListState,builder.topicListReducer);
        userStore = new SettingsReducer(builder.postSummaryState,builder.postSummaryReducer);
        profileStore = new app.store.reducers.HotTopicTagsReducer(builder.hotTopicTagsState,builder.hotTopicTagsReducer);
        historyStore = new LiveGiftReducer(builder.liveGiftListState,builder.liveGiftListReducer);
        favoriteStore = new app.store.reducers.LiveBalanceReducer(builder.liveBalanceState,builder.liveBalanceReducer);
        collectionStore = new LiveRoomReducer(builder.liveReportState,builder.liveReportReducer);
        noteStore = new FilterStateReducer(builder.liveVoiceTagsState,builder.liveVoiceTagsReducer);
        commentStore = new LiveLanguagesReducer(builder.tagListState,builder.liveLanguagesReducer);
        rankStore = new LiveTagsReducer(builder.languagesState,builder.liveTagsReducer);

        // The builder's stages list and all thirty stores go to one Dispatcher, with the store
        // arguments in the same order as the assignments above.
        dataStoreHub = new Dispatcher(builder.stages,
                //stores
                trackStore,
                searchStore,
                mediaFocusStore,
                channelStore,
                playlistStore,
                categoryStore,
                recommendStore,
                syncedEpisodeStore,
                episodeListStore,
                channelListStore,
                subscriptionStore,
                episodeCacheStore,
                episodeSyncStore,
                playerStore,
                multimediaStore,
                downloadStore,
                radioStore,
                focusStore,
                episodeDownloadStore,
                meditationStore,
                settingsStore,
                eventStore,
                userStore,
                profileStore,
                historyStore,
                favoriteStore,
                collectionStore,
                noteStore,
                commentStore,
                rankStore);
        //give every middleware the dispatcher
        for(Stage stage : builder.stages){
            // Only stages already in the list when this loop runs get their pipeline set; a stage
            // added to builder.stages afterwards keeps its previous pipeline value. A Stage placed
            // in two builders ends up pointing at the Dispatcher of whichever store was
            // constructed last.
            stage.pipeline = dataStoreHub;
        }
    }

    @Override
    public Observable<Event> transform(Event action) {
        // Returns the Dispatcher's run result unchanged, so the caller gets whatever observable
        // run produces for this action. No store is touched directly here.
        return dataStoreHub.run(action);
    }

    @Override
    public Observable<SummaryRequest> observeSummary() {
        // Each observe method returns the store's subject field itself, so repeated calls give the
        // same object as long as that field is not reassigned. trackStore holds the featured pair
        // (featuredState with featuredReducer).
        return trackStore.subject;
    }

    @Override
    public Observable<SearchHintAction> observeSearchHint() {
        // This is the store that getSearchHint also reads: this method gives the stream of
        // updates, while getSearchHint gives the value at call time.
        return mediaFocusStore.subject;
    }

    @Override
    public Observable<ProviderChannelRequest> observeProviderChannels() {
        return channelStore.subject;
    }

    @Override
    public Observable<EpisodeListResult> observeEpisodeList() {
        return playlistStore.subject;
    }

    @Override
    public Observable<CategoryChannelRequest> observeCategoryChannels() {
        return categoryStore.subject;
    }

    @Override
    public Observable<ChannelRecommendAction> observeChannelRecommend() {
        // recommendStore, typed PlaybackReducer, holds the recommendChannels pair.
        return recommendStore.subject;
    }

    @Override
    public Observable<SyncedEpisodeInfo> observeSyncedEpisodeInfo() {
        return syncedEpisodeStore.subject;
    }

    @Override
    public Observable<LoadedEpisodes> observeLoadedEpisodes() {
        return episodeListStore.subject;
    }

    @Override
    public Observable<LoadedChannels> observeLoadedChannels() {
        return channelListStore.subject;
    }

    @Override
    public Observable<LoadedRadioEpisodes> observeLoadedRadioEpisodes() {
        return subscriptionStore.subject;
    }

    @Override
    public Observable<ThemeRequest> observeTheme() {
        // episodeCacheStore holds the theme-list pair (themeListState with themeListReducer).
        return episodeCacheStore.subject;
    }

    @Override
    public Observable<PublisherListResult> observePublisherList() {
        // episodeSyncStore holds the networkList pair.
        return episodeSyncStore.subject;
    }

    @Override
    public Observable<PublisherChannelBundleResult> observePublisherChannelBundle() {
        // playerStore holds the networkChannel pair.
        return playerStore.subject;
    }

    @Override
    public Observable<RecentEpisodeResult> observeRecentEpisodes() {
        // multimediaStore holds the networkRecentEpisode pair.
        return multimediaStore.subject;
    }

    @Override
    public Observable<RadioEpisodeState> observeRadioEpisodeState() {
        return radioStore.subject;
    }

    @Override
    public Observable<RadioGenresState> observeRadioGenres() {
        // focusStore holds the radioGenres pair.
        return focusStore.subject;
    }

    @Override
    public Observable<AudiobookSummaryAction> observeAudiobookSummary() {
        // episodeDownloadStore holds the audiobookSummary pair.
        return episodeDownloadStore.subject;
    }

    @Override
    public Observable<MeditationCategoriesListState> observeMeditationCategories() {
        return meditationStore.subject;
    }

    @Override
    public Observable<MeditationCombinationListState> observeMeditationCombinations() {
        return settingsStore.subject;
    }

    @Override
    public Observable<PostSummaryState> observePostSummary() {
        // userStore holds the postSummary pair.
        return userStore.subject;
    }

    @Override
    public Observable<HotTopicTagsState> observeHotTopicTags() {
        return profileStore.subject;
    }

    @Override
    public Observable<LiveGiftListState> observeLiveGiftList() {
        // historyStore holds the liveGiftList pair.
        return historyStore.subject;
    }

    @Override
    public Observable<LiveBalanceState> observeLiveBalance() {
        // favoriteStore holds the liveBalance pair.
        return favoriteStore.subject;
    }

    @Override
    public Observable<LiveReportState> observeLiveReport() {
        // collectionStore holds the liveReport pair.
        return collectionStore.subject;
    }

    @Override
    public Observable<LiveVoiceTagsState> observeLiveVoiceTags() {
        // noteStore holds the liveVoiceTags pair.
        return noteStore.subject;
    }

    @Override
    public Observable<TagListState> observeLiveTagList() {
        // commentStore is the store built from tagListState with liveLanguagesReducer.
        return commentStore.subject;
    }

    @Override
    public Observable<LanguagesState> observeLanguages() {
        // rankStore is the store built from languagesState with liveTagsReducer.
        return rankStore.subject;
    }

    /**
     * The observe methods return a store's observable. The get methods return its value field as
     * read at call time.
     */
    @Override
    public LoadedChannels getLoadedChannels() {
        // Reads the same store that observeLoadedChannels exposes and returns whatever its value
        // field holds at this moment, without subscribing.
        return channelListStore.value;
    }

    @Override
    public SearchHintAction getSearchHint() {
        return mediaFocusStore.value;
    }
}
