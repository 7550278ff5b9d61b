package fm.welvilin.audio.radio.podcast.data.store;

import androidx.databinding.BaseObservable;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedRadioEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.data.store.meditation.MeditationCombinationListState;

import java.util.ArrayList;
import java.util.List;

import app.store.reducers.CategoryStoreImpl;
import app.store.reducers.ChannelInfoStoreImpl;
import app.store.reducers.CollectionStoreImpl;
import app.store.reducers.CommentStoreImpl;
import app.store.reducers.DataStore;
import app.store.reducers.DownloadStoreImpl;
import app.store.reducers.EpisodeCacheStoreImpl;
import app.store.reducers.EpisodeDownloadStoreImpl;
import app.store.reducers.EpisodeSyncStoreImpl;
import app.store.reducers.EventStoreImpl;
import app.store.reducers.FavoriteStoreImpl;
import app.store.reducers.FocusInfoStoreImpl;
import app.store.reducers.FocusStoreImpl;
import app.store.reducers.HistoryStoreImpl;
import app.store.reducers.LoadedChannelsStoreImpl;
import app.store.reducers.LoadedEpisodesStoreImpl;
import app.store.reducers.LoadedRadioEpisodesStoreImpl;
import app.store.reducers.MeditationCombinationListStoreImpl;
import app.store.reducers.MeditationStoreImpl;
import app.store.reducers.MultimediaStoreImpl;
import app.store.reducers.NoteStoreImpl;
import app.store.reducers.PlayerStoreImpl;
import app.store.reducers.PlaylistStoreImpl;
import app.store.reducers.ProfileStoreImpl;
import app.store.reducers.RadioStoreImpl;
import app.store.reducers.RankStoreImpl;
import app.store.reducers.RecommendStoreImpl;
import app.store.reducers.SearchStoreImpl;
import app.store.reducers.SyncedEpisodeInfoStoreImpl;
import app.store.reducers.TrackStoreImpl;
import app.store.reducers.UserStoreImpl;
import app.store.reducers.LoadedChannelsReducer;
import app.store.reducers.community.CategoryReducer;
import app.store.reducers.community.CategoryState;
import app.store.reducers.community.CollectionReducer;
import app.store.reducers.community.CollectionState;
import app.store.reducers.community.CommentReducer;
import app.store.reducers.community.CommentState;
import app.store.reducers.community.NoteReducer;
import app.store.reducers.community.NoteState;
import app.store.reducers.community.RankReducer;
import app.store.reducers.community.RankState;
import app.store.reducers.community.RecommendReducer;
import app.store.reducers.community.RecommendState;
import app.store.reducers.episode.LoadedEpisodesReducer;
import app.store.reducers.LoadedRadioEpisodesReducer;
import app.store.reducers.event.EventReducer;
import app.store.reducers.event.EventState;
import app.store.reducers.firebase.episode.SyncedEpisodeInfoReducer;
import app.store.reducers.focus.FocusReducer;
import app.store.reducers.focus.FocusState;
import app.store.reducers.library.DownloadReducer;
import app.store.reducers.library.DownloadState;
import app.store.reducers.library.MeditationReducer;
import app.store.reducers.library.MeditationState;
import app.store.reducers.library.SearchReducer;
import app.store.reducers.library.SearchState;
import app.store.reducers.media.FocusInfoReducer;
import app.store.reducers.media.FocusInfoState;
import app.store.reducers.media.TrackReducer;
import app.store.reducers.media.TrackState;
import app.store.reducers.meditation.MeditationCombinationListReducer;
import app.store.reducers.meditation.UserReducer;
import app.store.reducers.meditation.UserState;
import app.store.reducers.shared.cache.EpisodeCacheReducer;
import app.store.reducers.shared.cache.EpisodeCacheState;
import app.store.reducers.shared.content.ChannelInfoReducer;
import app.store.reducers.shared.content.ChannelInfoState;
import app.store.reducers.shared.content.EpisodeDownloadReducer;
import app.store.reducers.shared.content.EpisodeDownloadState;
import app.store.reducers.shared.playback.MultimediaReducer;
import app.store.reducers.shared.playback.MultimediaState;
import app.store.reducers.shared.player.PlayerReducer;
import app.store.reducers.shared.player.PlayerState;
import app.store.reducers.shared.playlist.PlaylistReducer;
import app.store.reducers.shared.playlist.PlaylistState;
import app.store.reducers.shared.radio.RadioReducer;
import app.store.reducers.shared.radio.RadioState;
import app.store.reducers.sync.EpisodeSyncReducer;
import app.store.reducers.sync.EpisodeSyncState;
import app.store.reducers.user.FavoriteReducer;
import app.store.reducers.user.FavoriteState;
import app.store.reducers.user.HistoryReducer;
import app.store.reducers.user.HistoryState;
import app.store.reducers.user.ProfileReducer;
import app.store.reducers.user.ProfileState;

import n3.rx.flow.Event;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.Stage;

import io.reactivex.Observable;

/**
 * Store that holds the app's data states and dispatches actions to them
 */
public final class DroiduxDataStore extends BaseObservable
        implements DataStore
{

    /**
     * Each of these stores is built once in the constructor from a state and reducer taken from
     * the builder, and is never reassigned. Field names do not always match the types.
     * settingsStore holds MeditationCombinationListState, subscriptionStore holds
     * LoadedRadioEpisodes, and mediaFocusStore holds FocusInfoState. Check the constructor before
     * renaming a field or wiring a new accessor.
     */
    public final PlaylistStoreImpl playlistStore;
    public final ChannelInfoStoreImpl channelStore;
    public final EpisodeDownloadStoreImpl episodeDownloadStore;
    public final EpisodeCacheStoreImpl episodeCacheStore;
    public final EpisodeSyncStoreImpl episodeSyncStore;
    public final LoadedEpisodesStoreImpl episodeListStore;
    public final LoadedChannelsStoreImpl channelListStore;
    public final LoadedRadioEpisodesStoreImpl subscriptionStore;
    public final SyncedEpisodeInfoStoreImpl syncedEpisodeStore;
    public final PlayerStoreImpl playerStore;
    public final RadioStoreImpl radioStore;
    public final MultimediaStoreImpl multimediaStore;
    public final SearchStoreImpl searchStore;
    public final MeditationStoreImpl meditationStore;
    public final DownloadStoreImpl downloadStore;
    public final FocusStoreImpl focusStore;
    public final FocusInfoStoreImpl mediaFocusStore;
    public final TrackStoreImpl trackStore;
    public final EventStoreImpl eventStore;
    public final UserStoreImpl userStore;
    public final MeditationCombinationListStoreImpl settingsStore;
    public final ProfileStoreImpl profileStore;
    public final HistoryStoreImpl historyStore;
    public final FavoriteStoreImpl favoriteStore;
    public final CollectionStoreImpl collectionStore;
    public final NoteStoreImpl noteStore;
    public final CommentStoreImpl commentStore;
    public final RecommendStoreImpl recommendStore;
    public final RankStoreImpl rankStore;
    public final CategoryStoreImpl categoryStore;

    /**
     * This is built only after all thirty stores exist, because it receives them as arguments. It
     * is also the one object every stage is pointed at.
     */
    public final Dispatcher dataStoreHub;

    /**
     * A plain holder with public, mutable fields and no validation. Each state must be set
     * together with its matching reducer. Anything left null is passed as null into the store
     * constructor, and this class never checks for it.
     */
    public static final class DroiduxDataStoreBuilder {
        public NoteReducer noteReducer;
        public CommentReducer commentReducer;
        public RecommendReducer recommendReducer;
        public RankReducer rankReducer;
        public CategoryReducer categoryReducer;
        public PlaylistState playlistState;
        public ChannelInfoState channelInfoState;
        public EpisodeDownloadState episodeDownloadState;
        public EpisodeCacheState episodeCacheState;
        public EpisodeSyncState episodeSyncState;
        public LoadedEpisodes loadedEpisodes;
        public LoadedChannels loadedChannels;
        public LoadedRadioEpisodes loadedRadioEpisodes;
        public SyncedEpisodeInfo syncedEpisodeInfo;
        public PlayerState playerState;
        public RadioState radioState;
        public MultimediaState multimediaState;
        public SearchState searchState;
        public MeditationState meditationState;
        public DownloadState downloadState;
        public FocusState focusState;
        public FocusInfoState focusInfoState;
        public TrackState trackState;
        public EventState eventState;
        public UserState userState;
        public MeditationCombinationListState meditationCombinationListState;
        public ProfileState profileState;
        public PlaylistReducer playlistReducer;
        public HistoryState historyState;
        public ChannelInfoReducer channelInfoReducer;
        public FavoriteState favoriteState;
        public EpisodeDownloadReducer episodeDownloadReducer;
        public CollectionState collectionState;
        public EpisodeCacheReducer episodeCacheReducer;
        public NoteState noteState;
        public EpisodeSyncReducer episodeSyncReducer;
        public CommentState commentState;
        public LoadedEpisodesReducer loadedEpisodesReducer;
        public RecommendState recommendState;
        public LoadedChannelsReducer loadedChannelsReducer;
        public RankState rankState;
        public LoadedRadioEpisodesReducer loadedRadioEpisodesReducer;
        public CategoryState categoryState;
        public SyncedEpisodeInfoReducer syncedEpisodeInfoReducer;
        public PlayerReducer playerReducer;
        public RadioReducer radioReducer;
        public MultimediaReducer multimediaReducer;
        public SearchReducer searchReducer;
        public MeditationReducer meditationReducer;
        public DownloadReducer downloadReducer;
        public FocusReducer focusReducer;
        public FocusInfoReducer focusInfoReducer;
        public TrackReducer trackReducer;
        public EventReducer eventReducer;
        public UserReducer userReducer;
        public MeditationCombinationListReducer meditationCombinationListReducer;
        public ProfileReducer profileReducer;
        public HistoryReducer historyReducer;
        public FavoriteReducer favoriteReducer;
        public CollectionReducer collectionReducer;
        /**
         * This is the only field with a default. It starts empty and is final, so stages are added
         * to this list rather than replacing it. If no stages are added, the wiring loop in the
         * constructor does nothing.
         */
        public final List<Stage> stages = new ArrayList<>();
    }

    /**
     * Builds one store per state/reducer pair, hands all stores plus the stage list to c, then
     * points each stage at that c instance. The builder is read only during this call.
     */
    public DroiduxDataStore(DroiduxDataStoreBuilder builder) {
        //set up state stores
        playlistStore = new PlaylistStoreImpl(builder.playlistState,builder.playlistReducer);
        channelStore = new ChannelInfoStoreImpl(builder.channelInfoState,builder.channelInfoReducer);
        episodeDownloadStore = new EpisodeDownloadStoreImpl(builder.episodeDownloadState,builder.episodeDownloadReducer);
        episodeCacheStore = new EpisodeCacheStoreImpl(builder.episodeCacheState,builder.episodeCacheReducer);
        episodeSyncStore = new EpisodeSyncStoreImpl(builder.episodeSyncState,builder.episodeSyncReducer);
        episodeListStore = new LoadedEpisodesStoreImpl(builder.loadedEpisodes,builder.loadedEpisodesReducer);
        channelListStore = new LoadedChannelsStoreImpl(builder.loadedChannels,builder.loadedChannelsReducer);
        // subscriptionStore is built from the loaded radio episodes state and reducer.
        subscriptionStore = new LoadedRadioEpisodesStoreImpl(builder.loadedRadioEpisodes,builder.loadedRadioEpisodesReducer);
        syncedEpisodeStore = new SyncedEpisodeInfoStoreImpl(builder.syncedEpisodeInfo,builder.syncedEpisodeInfoReducer);
        playerStore = new PlayerStoreImpl(builder.playerState,builder.playerReducer);
        radioStore = new RadioStoreImpl(builder.radioState,builder.radioReducer);
        multimediaStore = new MultimediaStoreImpl(builder.multimediaState,builder.multimediaReducer);
        searchStore = new SearchStoreImpl(builder.searchState,builder.searchReducer);
        meditationStore = new MeditationStoreImpl(builder.meditationState,builder.meditationReducer);
        downloadStore = new DownloadStoreImpl(builder.downloadState,builder.downloadReducer);
        focusStore = new FocusStoreImpl(builder.focusState,builder.focusReducer);
        mediaFocusStore = new FocusInfoStoreImpl(builder.focusInfoState,builder.focusInfoReducer);
        trackStore = new TrackStoreImpl(builder.trackState,builder.trackReducer);
        eventStore = new EventStoreImpl(builder.eventState,builder.eventReducer);
        userStore = new UserStoreImpl(builder.userState,builder.userReducer);
        // settingsStore is built from the meditation combination list state and reducer.
        settingsStore = new MeditationCombinationListStoreImpl(builder.meditationCombinationListState,builder.meditationCombinationListReducer);
        profileStore = new ProfileStoreImpl(builder.profileState,builder.profileReducer);
        historyStore = new HistoryStoreImpl(builder.historyState,builder.historyReducer);
        favoriteStore = new FavoriteStoreImpl(builder.favoriteState,builder.favoriteReducer);
        collectionStore = new CollectionStoreImpl(builder.collectionState,builder.collectionReducer);
        noteStore = new NoteStoreImpl(builder.noteState,builder.noteReducer);
        commentStore = new CommentStoreImpl(builder.commentState,builder.commentReducer);
        recommendStore = new RecommendStoreImpl(builder.recommendState,builder.recommendReducer);
        rankStore = new RankStoreImpl(builder.rankState,builder.rankReducer);
        categoryStore = new CategoryStoreImpl(builder.categoryState,builder.categoryReducer);

        // The store arguments follow the field declaration order. A store added to the class has
        // to be listed here too, or it is created but never passed to c.
        dataStoreHub = new Dispatcher(builder.stages,
                //stores
                playlistStore,
                channelStore,
                episodeDownloadStore,
                episodeCacheStore,
                episodeSyncStore,
                episodeListStore,
                channelListStore,
                subscriptionStore,
                syncedEpisodeStore,
                playerStore,
                radioStore,
                multimediaStore,
                searchStore,
                meditationStore,
                downloadStore,
                focusStore,
                mediaFocusStore,
                trackStore,
                eventStore,
                userStore,
                settingsStore,
                profileStore,
                historyStore,
                favoriteStore,
                collectionStore,
                noteStore,
                commentStore,
                recommendStore,
                rankStore,
                categoryStore);
        //give every middleware the dispatcher
        for(Stage stage : builder.stages){
            // This must run after dataStoreHub is assigned, because before that the field is still
            // null. The assignment overwrites any earlier value. A stage object shared with
            // another builder ends up pointing at whichever store was constructed last.
            stage.pipeline = dataStoreHub;
        }
    }

    /**
     * The observe methods return a store's observable. The get methods return its value field as
     * read at call time. Only the loaded channels and the episode download state have a get form
     * here.
     */
    @Override
    public Observable<LoadedChannels> observeLoadedChannels() {
        return channelListStore.subject;
    }

    @Override
    public Observable<FocusInfoState> observeFocusInfoState() {
        return mediaFocusStore.subject;
    }

    @Override
    public Observable<UserState> observeUserState() {
        return userStore.subject;
    }

    @Override
    public Observable<RecommendState> observeRecommendState() {
        return recommendStore.subject;
    }

    @Override
    public Observable<MultimediaState> observeMultimediaState() {
        return multimediaStore.subject;
    }

    @Override
    public Observable<CollectionState> observeCollectionState() {
        return collectionStore.subject;
    }

    @Override
    public Observable<PlayerState> observePlayerState() {
        return playerStore.subject;
    }

    @Override
    public Observable<EventState> observeEventState() {
        return eventStore.subject;
    }

    @Override
    public Observable<TrackState> observeTrackState() {
        return trackStore.subject;
    }

    @Override
    public Observable<FavoriteState> observeFavoriteState() {
        return favoriteStore.subject;
    }

    /**
     * Reads the current value once per call. Use observeEpisodeDownloadState to follow later
     * updates.
     */
    @Override
    public EpisodeDownloadState getEpisodeDownloadState() {
        return episodeDownloadStore.value;
    }

    @Override
    public Observable<RadioState> observeRadioState() {
        return radioStore.subject;
    }

    @Override
    public Observable<LoadedRadioEpisodes> observeLoadedRadioEpisodes() {
        return subscriptionStore.subject;
    }

    /**
     * Passes the action straight to dataStoreHub and returns its result unchanged. Nothing is done
     * before or after the call.
     */
    @Override
    public Observable<Event> transform(Event action) {
        return dataStoreHub.run(action);
    }

    @Override
    public Observable<SearchState> observeSearchState() {
        return searchStore.subject;
    }

    @Override
    public Observable<CategoryState> observeCategoryState() {
        return categoryStore.subject;
    }

    @Override
    public Observable<MeditationState> observeMeditationState() {
        return meditationStore.subject;
    }

    @Override
    public Observable<RankState> observeRankState() {
        return rankStore.subject;
    }

    @Override
    public Observable<LoadedEpisodes> observeLoadedEpisodes() {
        return episodeListStore.subject;
    }

    @Override
    public Observable<EpisodeDownloadState> observeEpisodeDownloadState() {
        return episodeDownloadStore.subject;
    }

    @Override
    public Observable<MeditationCombinationListState> observeMeditationCombinationListState() {
        return settingsStore.subject;
    }

    @Override
    public LoadedChannels getLoadedChannels() {
        return channelListStore.value;
    }

    @Override
    public Observable<PlaylistState> observePlaylistState() {
        return playlistStore.subject;
    }

    @Override
    public Observable<EpisodeSyncState> observeEpisodeSyncState() {
        return episodeSyncStore.subject;
    }

    @Override
    public Observable<EpisodeCacheState> observeEpisodeCacheState() {
        return episodeCacheStore.subject;
    }

    @Override
    public Observable<DownloadState> observeDownloadState() {
        return downloadStore.subject;
    }

    @Override
    public Observable<HistoryState> observeHistoryState() {
        return historyStore.subject;
    }

    @Override
    public Observable<NoteState> observeNoteState() {
        return noteStore.subject;
    }

    @Override
    public Observable<CommentState> observeCommentState() {
        return commentStore.subject;
    }

    @Override
    public Observable<SyncedEpisodeInfo> observeSyncedEpisodeInfo() {
        // channelStore, focusStore and profileStore have no accessor in this class. Callers can
        // reach them only through the public fields.
        return syncedEpisodeStore.subject;
    }
}
