package fm.welvilin.audio.radio.podcast.data.store;

import androidx.databinding.BaseObservable;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;
import fm.welvilin.audio.radio.podcast.data.store.abtest.ApiAbTest;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.favorite.FavoritedRecords;
import fm.welvilin.audio.radio.podcast.data.store.label.RecentLabels;
import fm.welvilin.audio.radio.podcast.data.store.mychannel.MyChannels;
import fm.welvilin.audio.radio.podcast.data.store.playlist.CustomPlaylist;
import fm.welvilin.audio.radio.podcast.data.store.publish.PublishedChannels;
import fm.welvilin.audio.radio.podcast.data.store.publish.PublishedEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer;
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDrafts;
import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettings;
import fm.welvilin.audio.radio.podcast.data.store.settings.Settings;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.store.reducers.AbTestReducer;
import app.store.reducers.AccountReducer;
import app.store.reducers.CampaignResultReducer;
import app.store.reducers.CategoriesReducer;
import app.store.reducers.ChannelActionHandler;
import app.store.reducers.ChannelEpisodesReducer;
import app.store.reducers.ChannelSettingsReducer;
import app.store.reducers.ConfigReducer;
import app.store.reducers.CustomPlaylistReducer;
import app.store.reducers.DeviceIdReducer;
import app.store.reducers.DownloadEpisodesReducer;
import app.store.reducers.DownloadStateReducer;
import app.store.reducers.DownloadedChannelsReducer;
import app.store.reducers.EpisodeReducer;
import app.store.reducers.EpisodeSyncReducer;
import app.store.reducers.FavoritedRecordsReducer;
import app.store.reducers.InitResultReducer;
import app.store.reducers.MyChannelsReducer;
import app.store.reducers.PlaylistReducer;
import app.store.reducers.PlaylistReducer2;
import app.store.reducers.ProfileReducer;
import app.store.reducers.PublishedChannelsReducer;
import app.store.reducers.PublishedEpisodesReducer;
import app.store.reducers.PurchasesReducer;
import app.store.reducers.RadioEpisodeReducer;
import app.store.reducers.RecentLabelsReducer;
import app.store.reducers.RecordDraftStoreReducer;
import app.store.reducers.ReportReducer;
import app.store.reducers.RestoreItemReducer;
import app.store.reducers.RootStore;
import app.store.reducers.SearchHistoryReducer;
import app.store.reducers.SearchQueryReducer;
import app.store.reducers.SelectedChannelReducer;
import app.store.reducers.SettingsReducer2;
import app.store.reducers.ShownEpisodesReducer;
import app.store.reducers.SubscribedChannelStatusReducer;
import app.store.reducers.SyncStateReducer;
import app.store.reducers.TagListReducer;
import app.store.reducers.UserPropertiesReducer;
import app.store.reducers.WalletAccountReducer;
import app.store.reducers.WalletAccountReducer2;
import app.store.account.AccountMerger;
import app.store.account.UserPropertiesAction;
import app.store.reducers.account.UserPropertiesUpdater;
import app.splash.v3.CampaignHolder;
import app.store.reducers.campaign.CampaignHolderUpdater;
import app.splash.v3.CampaignResult;
import app.store.reducers.campaign.CampaignResultUpdater;
import app.category.data.CategoryList;
import app.category.data.CategoryLoader;
import app.device.DeviceId;
import app.device.DeviceIdProvider;
import app.store.reducers.downloads.DownloadEpisodesUpdater;
import app.store.reducers.downloads.DownloadedChannelsUpdater;
import app.store.reducers.experiments.ApiAbTestUpdater;
import app.store.reducers.favorites.FavoritedRecordsUpdater;
import app.history.reducer.EpisodeHistoriesReducer;
import app.history.reducer.HistoryRecordList;
import k.a.a.a.a.b.a.holiday.HolidayConfig;
import k.a.a.a.a.b.a.holiday.HolidayRepository;
import app.store.reducers.labels.RecentLabelsUpdater;
import app.live.state.LiveMyFollowingStateReducer;
import app.live.state.LiveRoomsState;
import app.store.reducers.location.GeoLocationReducer;
import app.store.reducers.mychannels.MyChannelsUpdater;
import app.store.newrelease.EpisodeNewReleaseReducer;
import app.store.newrelease.SearchState;
import k.a.a.a.a.b.a.player.ListItemStyle;
import app.store.reducers.player.ListItemStyleUpdater;
import k.a.a.a.a.b.a.player.PlayingEpisodeReducer;
import app.store.reducers.player.RadioEpisodeUpdater;
import k.a.a.a.a.b.a.player.TrackListReducer;
import k.a.a.a.a.b.a.player.TrackListSnapshot;
import app.store.reducers.playlists.CustomPlaylistUpdater;
import app.store.reducers.playlists.PlaylistRestoreState;
import app.store.reducers.playlists.PlaylistUpdater;
import app.playlist.restore.RestorePlaylistReducer;
import app.data.store.post.FollowedTopicState;
import app.store.reducers.post.FollowedTopicStateReducer;
import app.store.reducers.preferences.ChannelSettingsUpdater;
import app.store.reducers.preferences.SettingsUpdater;
import app.store.reducers.publishing.PublishedChannelsUpdater;
import app.store.reducers.publishing.PublishedEpisodesUpdater;
import purchase.PurchaseListState;
import purchase.PurchaseReducer;
import app.recommend.channel.ChannelRecommendLoader;
import app.recommend.channel.ChannelRecommendResult;
import app.store.reducers.recommend.SubscribedStatusUpdater;
import app.report.fetch.ReportBox;
import app.report.fetch.ReportFetcher;
import app.search.history.SearchHistoryList;
import app.search.history.SearchHistoryManager;
import app.store.taglist.TagListState;
import app.store.taglist.TagListStateReducer;
import app.tags.store.ChannelRecord;
import app.tags.store.TagsReducer;
import app.splash.v2.TextHolder;
import app.splash.v2.TextWrapper;
import wallet.state.OldWalletInfoState;
import wallet.state.OldWalletInfoStateReducer;
import wallet.state.WalletInfoState;
import wallet.state.WalletInfoStateReducer;
import app.geo.GeoLocation;

import n3.rx.flow.Dispatcher;
import n3.rx.flow.Stage;

import o3.a.s;

/**
 * Root store that builds one reducer per state slice from a Builder and serves each slice through
 * the RootStore getters. A getter's name does not always match the slice it returns, so each
 * getter comment names its source field and its paired getter.
 */
public final class DroiduxRootStore
extends BaseObservable
implements RootStore {
    /**
     * Every reducer field is final and assigned once in the constructor from one Builder state
     * field and one Builder updater field. Go by the declared type, not the field name, to tell
     * which slice a field holds.
     */
    public final CategoriesReducer dispatchAction;
    public final SubscribedChannelStatusReducer subscribedChannelStore;
    public final EpisodeSyncReducer episodeCollectionStore;
    public final ChannelSettingsReducer channelSettingsStore;
    public final DownloadedChannelsReducer downloadedChannelStore;
    public final DownloadEpisodesReducer downloadEpisodeStore;
    public final AccountReducer accountStore;
    public final SearchQueryReducer getLabelState;
    public final EpisodeReducer episodeStore;
    public final RadioEpisodeReducer getAccountState;
    public final PlaylistReducer2 getFavoritedState;
    public final PlaylistReducer myChannelStore;
    public final MyChannelsReducer getSettings;
    public final RecordDraftStoreReducer recordDraftStore;
    public final PublishedChannelsReducer publishedEpisodeStore;
    public final PublishedEpisodesReducer recordReducerStore;
    public final FavoritedRecordsReducer favoritedRecordStore;
    public final ChannelEpisodesReducer getPublishState;
    public final ShownEpisodesReducer abTestStore;
    public final ReportReducer getReportFlowState;
    public final AbTestReducer apiAbTestStore;
    public final DeviceIdReducer getAccount;
    public final ConfigReducer labelStore;
    public final CustomPlaylistReducer customPlaylistStore;
    public final PurchasesReducer getAbTestFlow;
    public final RestoreItemReducer publishedChannelStore;
    public final RecentLabelsReducer getMyChannelsFlow;
    public final ProfileReducer getRecordDraftsFlow;
    public final CampaignResultReducer getPlayerStateValue2;
    public final TagListReducer getLabelFlow;
    public final InitResultReducer channelListStore;
    public final WalletAccountReducer2 userPropertyStore;
    public final WalletAccountReducer eventStore;
    public final ChannelActionHandler getEventState;
    public final SelectedChannelReducer errorStore;
    public final SyncStateReducer getPromotionFlow;
    public final SettingsReducer2 settingsHolderStore;
    public final SearchHistoryReducer searchHistoryReducer;
    public final DownloadStateReducer getDownloadFlow;
    public final UserPropertiesReducer promotionStore;
    public final c rootReducer;

    /**
     * Builder fields are passed on with no null check, so an unset Builder field reaches its
     * reducer constructor as null. Every reducer must exist before rootReducer is built, because
     * they are all its constructor arguments.
     */
    public DroiduxRootStore(Builder builder) {
        this.dispatchAction = new CategoriesReducer(builder.categoryList, builder.categoryLoader);
        this.subscribedChannelStore = new SubscribedChannelStatusReducer(builder.subscribedChannelStatus, builder.subscribedStatusUpdater);
        this.episodeCollectionStore = new EpisodeSyncReducer(builder.channelRecord, builder.tagsReducer);
        this.channelSettingsStore = new ChannelSettingsReducer(builder.channelSettings, builder.channelSettingsUpdater);
        this.downloadedChannelStore = new DownloadedChannelsReducer(builder.downloadedChannels, builder.downloadedChannelsUpdater);
        this.downloadEpisodeStore = new DownloadEpisodesReducer(builder.downloadEpisodes, builder.downloadEpisodesUpdater);
        this.accountStore = new AccountReducer(builder.account, builder.accountMerger);
        this.getLabelState = new SearchQueryReducer(builder.textHolder, builder.textWrapper);
        this.episodeStore = new EpisodeReducer(builder.episode, builder.playingEpisodeReducer);
        this.getAccountState = new RadioEpisodeReducer(builder.radioEpisode, builder.radioEpisodeUpdater);
        this.getFavoritedState = new PlaylistReducer2(builder.playlist, builder.playlistUpdater);
        this.myChannelStore = new PlaylistReducer(builder.trackListSnapshot, builder.trackListReducer);
        this.getSettings = new MyChannelsReducer(builder.myChannels, builder.myChannelsUpdater);
        this.recordDraftStore = new RecordDraftStoreReducer(builder.recordDrafts, builder.recordDraftReducer);
        this.publishedEpisodeStore = new PublishedChannelsReducer(builder.publishedChannels, builder.publishedChannelsUpdater);
        this.recordReducerStore = new PublishedEpisodesReducer(builder.publishedEpisodes, builder.publishedEpisodesUpdater);
        this.favoritedRecordStore = new FavoritedRecordsReducer(builder.favoritedRecords, builder.favoritedRecordsUpdater);
        this.getPublishState = new ChannelEpisodesReducer(builder.historyRecordList, builder.episodeHistoriesReducer);
        this.abTestStore = new ShownEpisodesReducer(builder.searchState, builder.episodeNewReleaseReducer);
        this.getReportFlowState = new ReportReducer(builder.reportBox, builder.reportFetcher);
        this.apiAbTestStore = new AbTestReducer(builder.apiAbTest, builder.apiAbTestUpdater);
        this.getAccount = new DeviceIdReducer(builder.deviceId, builder.deviceIdProvider);
        this.labelStore = new ConfigReducer(builder.listItemStyle, builder.listItemStyleUpdater);
        this.customPlaylistStore = new CustomPlaylistReducer(builder.customPlaylist, builder.customPlaylistUpdater);
        this.getAbTestFlow = new PurchasesReducer(builder.purchaseListState, builder.purchaseReducer);
        this.publishedChannelStore = new RestoreItemReducer(builder.playlistRestoreState, builder.restorePlaylistReducer);
        this.getMyChannelsFlow = new RecentLabelsReducer(builder.recentLabels, builder.recentLabelsUpdater);
        this.getRecordDraftsFlow = new ProfileReducer(builder.holidayConfig, builder.holidayRepository);
        this.getPlayerStateValue2 = new CampaignResultReducer(builder.campaignResult, builder.campaignResultUpdater);
        this.getLabelFlow = new TagListReducer(builder.tagListState, builder.tagListStateReducer);
        this.channelListStore = new InitResultReducer(builder.campaignHolder, builder.campaignHolderUpdater);
        this.userPropertyStore = new WalletAccountReducer2(builder.oldWalletInfoState, builder.oldWalletInfoStateReducer);
        this.eventStore = new WalletAccountReducer(builder.walletInfoState, builder.walletInfoStateReducer);
        this.getEventState = new ChannelActionHandler(builder.channelRecommendResult, builder.channelRecommendLoader);
        this.errorStore = new SelectedChannelReducer(builder.geoLocation, builder.geoLocationReducer);
        this.getPromotionFlow = new SyncStateReducer(builder.followedTopicState, builder.followedTopicStateReducer);
        this.settingsHolderStore = new SettingsReducer2(builder.settings, builder.settingsUpdater);
        this.searchHistoryReducer = new SearchHistoryReducer(builder.searchHistoryList, builder.searchHistoryManager);
        this.getDownloadFlow = new DownloadStateReducer(builder.liveRoomsState, builder.liveMyFollowingStateReducer);
        this.promotionStore = new UserPropertiesReducer(builder.userPropertiesAction, builder.userPropertiesUpdater);
        // Arguments are positional: builder.handlers first, then the reducers in field declaration
        // order. Adding or removing a reducer means changing this call and the constructor of c
        // together.
        this.rootReducer = new c(builder.handlers, this.dispatchAction, this.subscribedChannelStore, this.episodeCollectionStore,
                this.channelSettingsStore, this.downloadedChannelStore, this.downloadEpisodeStore, this.accountStore,
                this.getLabelState, this.episodeStore, this.getAccountState, this.getFavoritedState, this.myChannelStore,
                this.getSettings, this.recordDraftStore, this.publishedEpisodeStore, this.recordReducerStore,
                this.favoritedRecordStore, this.getPublishState, this.abTestStore, this.getReportFlowState,
                this.apiAbTestStore, this.getAccount, this.labelStore, this.customPlaylistStore, this.getAbTestFlow,
                this.publishedChannelStore, this.getMyChannelsFlow, this.getRecordDraftsFlow, this.getPlayerStateValue2,
                this.getLabelFlow, this.channelListStore, this.userPropertyStore, this.eventStore, this.getEventState,
                this.errorStore, this.getPromotionFlow, this.settingsHolderStore, this.searchHistoryReducer,
                this.getDownloadFlow, this.promotionStore);
        // Attach the dispatcher to every registered handler.
        Iterator<g> iterator = builder.handlers.iterator();
        // This loop runs only here, so a handler added to builder.handlers after construction
        // never gets its a field set by this store.
        while (iterator.hasNext()) {
            // This must run after rootReducer is assigned; otherwise each handler's a would be set
            // to null.
            iterator.next().a = this.rootReducer;
        }
    }

    /**
     * Returns the HolidayConfig value of getRecordDraftsFlow. Its stream comes from
     * observePlaybackState.
     */
    @Override
    public HolidayConfig getPlaybackState() {
        return this.getRecordDraftsFlow.value;
    }

    /**
     * Returns the PurchaseListState value of getAbTestFlow. Its stream comes from
     * observeDownloadState.
     */
    @Override
    public PurchaseListState getDownloadState() {
        return this.getAbTestFlow.value;
    }

    /**
     * Returns the TextHolder stream of getLabelState. Its value comes from getRssState2.
     */
    @Override
    public s<TextHolder> observePlayerState() {
        return this.getLabelState.flow;
    }

    /**
     * Returns the FollowedTopicState stream of getPromotionFlow. Its value comes from
     * getHotTopicState.
     */
    @Override
    public s<FollowedTopicState> getPlayerStateValue() {
        return this.getPromotionFlow.flow;
    }

    /**
     * Returns the ChannelRecord value of episodeCollectionStore. Its stream comes from
     * getSettingsFlow.
     */
    @Override
    public ChannelRecord getUserProperties2() {
        return this.episodeCollectionStore.value;
    }

    /**
     * Returns the Playlist stream of getFavoritedState. Its value comes from getPlaylistState.
     */
    @Override
    public s<Playlist> getPlaylistFlow() {
        return this.getFavoritedState.flow;
    }

    /**
     * Returns the MyChannels stream of getSettings, the field rather than the method. Its value
     * comes from getMyChannels.
     */
    @Override
    public s<MyChannels> observeMyChannels() {
        return this.getSettings.flow;
    }

    /**
     * Returns the CategoryList value of dispatchAction. Its stream comes from observeUserInfo.
     */
    @Override
    public CategoryList getUserState() {
        return this.dispatchAction.value;
    }

    /**
     * Returns the RecordDrafts stream. Its value comes from getRecordDrafts.
     */
    @Override
    public s<RecordDrafts> observeRecordDrafts() {
        return this.recordDraftStore.flow;
    }

    /**
     * Returns the WalletInfoState stream of eventStore. Its value comes from getReportValue.
     */
    @Override
    public s<WalletInfoState> getEventFlow() {
        return this.eventStore.flow;
    }

    @Override
    public FollowedTopicState getHotTopicState() {
        return this.getPromotionFlow.value;
    }

    /**
     * Returns the UserPropertiesAction stream of promotionStore. Its value comes from
     * getUserProperties.
     */
    @Override
    public s<UserPropertiesAction> observeUserProperties() {
        return this.promotionStore.flow;
    }

    /**
     * Returns the stream paired with getSubscribedStatus, which reads the same reducer.
     */
    @Override
    public s<SubscribedChannelStatus> getSubscribedStatusFlow() {
        return this.subscribedChannelStore.flow;
    }

    /**
     * Returns the ListItemStyle stream held by labelStore.
     */
    @Override
    public s<ListItemStyle> observeCommentState() {
        return this.labelStore.flow;
    }

    @Override
    public SubscribedChannelStatus getSubscribedStatus() {
        return this.subscribedChannelStore.value;
    }

    @Override
    public TextHolder getRssState2() {
        return this.getLabelState.value;
    }

    /**
     * Returns the stream paired with getFavoritedRecords.
     */
    @Override
    public s<FavoritedRecords> observeFavoritedRecords() {
        return this.favoritedRecordStore.flow;
    }

    /**
     * Returns the TagListState value of getLabelFlow. Its stream comes from observeFeedState.
     */
    @Override
    public TagListState getSleepTimerState() {
        return this.getLabelFlow.value;
    }

    @Override
    public WalletInfoState getReportValue() {
        return this.eventStore.value;
    }

    /**
     * Returns the CampaignResult value held by getPlayerStateValue2.
     */
    @Override
    public CampaignResult getReducerState() {
        return this.getPlayerStateValue2.value;
    }

    /**
     * Returns the CampaignHolder stream held by channelListStore.
     */
    @Override
    public s<CampaignHolder> observeNavigation() {
        return this.channelListStore.flow;
    }

    /**
     * Returns the SearchState stream of abTestStore. Its value comes from getSearchState.
     */
    @Override
    public s<SearchState> getTagFlow() {
        return this.abTestStore.flow;
    }

    /**
     * Returns the ChannelRecommendResult stream held by getEventState.
     */
    @Override
    public s<ChannelRecommendResult> getChannelRecommendFlow() {
        return this.getEventState.flow;
    }

    @Override
    public Playlist getPlaylistState() {
        return this.getFavoritedState.value;
    }

    /**
     * Returns the stream paired with getDownloadEpisodes.
     */
    @Override
    public s<DownloadEpisodes> observeDownloadEpisodes() {
        return this.downloadEpisodeStore.flow;
    }

    /**
     * Returns the HistoryRecordList stream of getPublishState. Its value comes from
     * getSubscribedFlow.
     */
    @Override
    public s<HistoryRecordList> getThemeFlowValue() {
        return this.getPublishState.flow;
    }

    /**
     * Returns the TrackListSnapshot stream of myChannelStore. Its value comes from
     * getSearchState2.
     */
    @Override
    public s<TrackListSnapshot> getPlaylistsFlow() {
        return this.myChannelStore.flow;
    }

    /**
     * Returns the ReportBox stream. Its value comes from getReport.
     */
    @Override
    public s<ReportBox> getReportFlow() {
        return this.getReportFlowState.flow;
    }

    /**
     * Passes the action to rootReducer.a and returns that result as is. This class adds no
     * handling of its own around dispatch.
     */
    @Override
    public s<n3.rx.flow.Action> dispatch(n3.rx.flow.Action action) {
        return this.rootReducer.a(action);
    }

    @Override
    public HistoryRecordList getSubscribedFlow() {
        return this.getPublishState.value;
    }

    /**
     * Returns the LiveRoomsState stream held by getDownloadFlow.
     */
    @Override
    public s<LiveRoomsState> getPlayerFlow() {
        return this.getDownloadFlow.flow;
    }

    @Override
    public DownloadEpisodes getDownloadEpisodes() {
        return this.downloadEpisodeStore.value;
    }

    /**
     * Returns the ApiAbTest value. Its stream comes from getApiAbTestFlow.
     */
    @Override
    public ApiAbTest getApiAbTest() {
        return this.apiAbTestStore.value;
    }

    @Override
    public MyChannels getMyChannels() {
        return this.getSettings.value;
    }

    @Override
    public s<ApiAbTest> getApiAbTestFlow() {
        return this.apiAbTestStore.flow;
    }

    @Override
    public s<HolidayConfig> observePlaybackState() {
        return this.getRecordDraftsFlow.flow;
    }

    @Override
    public ReportBox getReport() {
        return this.getReportFlowState.value;
    }

    @Override
    public UserPropertiesAction getUserProperties() {
        return this.promotionStore.value;
    }

    @Override
    public SearchState getSearchState() {
        return this.abTestStore.value;
    }

    @Override
    public s<ChannelRecord> getSettingsFlow() {
        return this.episodeCollectionStore.flow;
    }

    @Override
    public RecordDrafts getRecordDrafts() {
        return this.recordDraftStore.value;
    }

    @Override
    public s<CategoryList> observeUserInfo() {
        return this.dispatchAction.flow;
    }

    @Override
    public TrackListSnapshot getSearchState2() {
        return this.myChannelStore.value;
    }

    /**
     * Returns the SearchHistoryList value of searchHistoryReducer. Its stream comes from
     * getThemeFlow.
     */
    @Override
    public SearchHistoryList getThemeState() {
        return this.searchHistoryReducer.value;
    }

    @Override
    public s<TagListState> observeFeedState() {
        return this.getLabelFlow.flow;
    }

    /**
     * Returns the Settings value of settingsHolderStore. Its stream comes from
     * getSettingsFlowValue.
     */
    @Override
    public Settings getSettings() {
        return this.settingsHolderStore.value;
    }

    @Override
    public s<Settings> getSettingsFlowValue() {
        return this.settingsHolderStore.flow;
    }

    /**
     * Returns the RadioEpisode stream held by getAccountState.
     */
    @Override
    public s<RadioEpisode> getRadioEpisodeFlow() {
        return this.getAccountState.flow;
    }

    /**
     * Returns the Episode value. Its stream comes from getEpisodeFlow.
     */
    @Override
    public Episode getEpisode() {
        return this.episodeStore.value;
    }

    @Override
    public s<SearchHistoryList> getThemeFlow() {
        return this.searchHistoryReducer.flow;
    }

    @Override
    public s<Episode> getEpisodeFlow() {
        return this.episodeStore.flow;
    }

    /**
     * Returns the Account stream. Its value comes from getAccount.
     */
    @Override
    public s<Account> getAccountFlow() {
        return this.accountStore.flow;
    }

    /**
     * Returns the DeviceId stream held by the getAccount field. Its value comes from getRssState.
     */
    @Override
    public s<DeviceId> getPublishFlow() {
        return this.getAccount.flow;
    }

    @Override
    public DeviceId getRssState() {
        return this.getAccount.value;
    }

    /**
     * Returns the value despite the Flow in the name. The stream comes from
     * getChannelSettingsState.
     */
    @Override
    public ChannelSettings getChannelSettingsFlow() {
        return this.channelSettingsStore.value;
    }

    @Override
    public s<ChannelSettings> getChannelSettingsState() {
        return this.channelSettingsStore.flow;
    }

    /**
     * Returns the GeoLocation stream held by errorStore.
     */
    @Override
    public s<GeoLocation> observeAppLogs() {
        return this.errorStore.flow;
    }

    @Override
    public s<PurchaseListState> observeDownloadState() {
        return this.getAbTestFlow.flow;
    }

    @Override
    public FavoritedRecords getFavoritedRecords() {
        return this.favoritedRecordStore.value;
    }

    @Override
    public Account getAccount() {
        return this.accountStore.value;
    }

    /**
     * Mutable holder filled field by field before the store is built. Every field starts null
     * except handlers. The store keeps no reference to the Builder, but it does pass
     * builder.handlers itself on to rootReducer.
     */
    public static final class Builder {
        public RestorePlaylistReducer restorePlaylistReducer;
        public SearchHistoryList searchHistoryList;
        public RecentLabelsUpdater recentLabelsUpdater;
        public LiveRoomsState liveRoomsState;
        public HolidayRepository holidayRepository;
        public UserPropertiesAction userPropertiesAction;
        public CampaignResultUpdater campaignResultUpdater;
        public TagListStateReducer tagListStateReducer;
        public CampaignHolderUpdater campaignHolderUpdater;
        public OldWalletInfoStateReducer oldWalletInfoStateReducer;
        public WalletInfoStateReducer walletInfoStateReducer;
        public ChannelRecommendLoader channelRecommendLoader;
        public GeoLocationReducer geoLocationReducer;
        public FollowedTopicStateReducer followedTopicStateReducer;
        public SettingsUpdater settingsUpdater;
        public SearchHistoryManager searchHistoryManager;
        public LiveMyFollowingStateReducer liveMyFollowingStateReducer;
        public UserPropertiesUpdater userPropertiesUpdater;
        public CategoryList categoryList;
        public SubscribedChannelStatus subscribedChannelStatus;
        public ChannelRecord channelRecord;
        public ChannelSettings channelSettings;
        public DownloadedChannels downloadedChannels;
        public DownloadEpisodes downloadEpisodes;
        public Account account;
        public TextHolder textHolder;
        public Episode episode;
        public RadioEpisode radioEpisode;
        public Playlist playlist;
        public TrackListSnapshot trackListSnapshot;
        public CategoryLoader categoryLoader;
        public MyChannels myChannels;
        public SubscribedStatusUpdater subscribedStatusUpdater;
        public RecordDrafts recordDrafts;
        public TagsReducer tagsReducer;
        public PublishedChannels publishedChannels;
        public ChannelSettingsUpdater channelSettingsUpdater;
        public PublishedEpisodes publishedEpisodes;
        public DownloadedChannelsUpdater downloadedChannelsUpdater;
        public FavoritedRecords favoritedRecords;
        public DownloadEpisodesUpdater downloadEpisodesUpdater;
        public HistoryRecordList historyRecordList;
        public AccountMerger accountMerger;
        public SearchState searchState;
        public TextWrapper textWrapper;
        public ReportBox reportBox;
        public PlayingEpisodeReducer playingEpisodeReducer;
        public ApiAbTest apiAbTest;
        public RadioEpisodeUpdater radioEpisodeUpdater;
        public DeviceId deviceId;
        public PlaylistUpdater playlistUpdater;
        public ListItemStyle listItemStyle;
        public TrackListReducer trackListReducer;
        public CustomPlaylist customPlaylist;
        public MyChannelsUpdater myChannelsUpdater;
        public PurchaseListState purchaseListState;
        public RecordDraftReducer recordDraftReducer;
        public PlaylistRestoreState playlistRestoreState;
        public PublishedChannelsUpdater publishedChannelsUpdater;
        public RecentLabels recentLabels;
        public PublishedEpisodesUpdater publishedEpisodesUpdater;
        public HolidayConfig holidayConfig;
        public FavoritedRecordsUpdater favoritedRecordsUpdater;
        public CampaignResult campaignResult;
        public EpisodeHistoriesReducer episodeHistoriesReducer;
        public TagListState tagListState;
        public EpisodeNewReleaseReducer episodeNewReleaseReducer;
        public CampaignHolder campaignHolder;
        public ReportFetcher reportFetcher;
        public OldWalletInfoState oldWalletInfoState;
        public ApiAbTestUpdater apiAbTestUpdater;
        public WalletInfoState walletInfoState;
        public DeviceIdProvider deviceIdProvider;
        public ChannelRecommendResult channelRecommendResult;
        public ListItemStyleUpdater listItemStyleUpdater;
        public GeoLocation geoLocation;
        public CustomPlaylistUpdater customPlaylistUpdater;
        public FollowedTopicState followedTopicState;
        public PurchaseReducer purchaseReducer;
        public Settings settings;
        /**
         * Add handlers before constructing the store; the constructor sets each handler's a field
         * once.
         */
        public final List<g> handlers = new ArrayList<>();

        public Builder() {
        }
    }
}
