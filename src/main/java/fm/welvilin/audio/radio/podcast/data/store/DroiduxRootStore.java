/*
 * Builds and holds the app's single root state store: forty reducer slices, each made from an
 * initial state and an updater taken from a Builder, are handed together with the Builder's stages
 * to one Dispatcher. Actions enter through transform, which runs them through that Dispatcher.
 * Readers get a slice's current state through a get method, or its stream through an observe
 * method; both read the same reducer field. create fills every Builder field from preferences,
 * remote config and a content cache, and calls cachedReport to choose the first report. The
 * constructor must build all reducers before the Dispatcher, and link the stages to it only after
 * that.
 */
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
import app.store.reducers.CategoriesReducer;
import app.store.reducers.ChannelActionHandler;
import app.store.reducers.ChannelEpisodesReducer;
import app.store.reducers.ChannelSettingsReducer;
import app.store.reducers.ConfigReducer;
import app.store.reducers.CustomPlaylistReducer;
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
import app.store.reducers.ReducerV3;
import app.store.reducers.ReducerW2;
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
import app.splash.v3.CampaignHolder;
import app.splash.v3.CampaignResult;
import app.category.data.CategoryList;
import app.category.data.CategoryLoader;
import app.device.DeviceId;
import app.device.DeviceIdProvider;
import app.history.reducer.EpisodeHistoriesReducer;
import app.history.reducer.HistoryRecordList;
import k.a.a.a.a.b.a.holiday.HolidayConfig;
import k.a.a.a.a.b.a.holiday.HolidayRepository;
import app.live.state.LiveMyFollowingStateReducer;
import app.live.state.LiveMyFollowingState;
import app.store.newrelease.EpisodeNewReleaseReducer;
import app.store.newrelease.SearchState;
import k.a.a.a.a.b.a.player.ListItemStyle;
import k.a.a.a.a.b.a.player.PlayingEpisodeReducer;
import k.a.a.a.a.b.a.player.TrackListReducer;
import k.a.a.a.a.b.a.player.TrackListSnapshot;
import app.playlist.restore.RestorePlaylistReducer;
import app.data.store.post.FollowedTopicState;
import purchase.PurchaseListState;
import purchase.PurchaseReducer;
import app.recommend.channel.ChannelRecommendLoader;
import app.recommend.channel.ChannelRecommendResult;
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

import app.channel.episodes.ChannelListFactory;
import app.channel.settings.ChannelSettingReducer;
import app.channel.settings.SettingsReducer;
import app.data.store.post.TopicActions;
import app.download.DownloadActions;
import app.favorite.reducer.FavoritedEpisodesReducer;
import app.playlist.restore.EmptyHolder;
import app.playlist.restore.PlaylistActions;
import app.recommend.channel.SubscribedChannelAction;
import app.splash.v3.SplashDialogStateReducer;
import app.splash.v3.SplashRepository;
import app.store.location.LocationReducer;
import app.store.reducers.account.UserPropertiesStateReducer;
import app.store.marker.AbTestCatalog;
import app.store.marker.AbTestRegistry;
import app.store.player.PlayingRadioEpisodeReducer;
import app.store.rx.AbTestFilter;
import k.a.a.a.a.b.a.player.PlaybackState2;
import tag.RecentTags;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.Event;
import n3.rx.flow.Stage;

import io.reactivex.Observable;

/**
 * Each field is matched to its slice by its type, as the constructor shows. Pair a getter with an
 * observer by the field they read, not by the method names.
 */
public final class DroiduxRootStore
extends BaseObservable
implements RootStore, app.store.reducers.StoreState {
    /**
     * Each of the forty reducer fields below exposes value, which the getters read, and subject,
     * which the observers return. The constructor assigns every one with new, so none is null once
     * construction ends.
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
    public final ReducerW2 getAccount;
    public final ConfigReducer labelStore;
    public final CustomPlaylistReducer customPlaylistStore;
    public final PurchasesReducer getAbTestFlow;
    public final RestoreItemReducer publishedChannelStore;
    public final RecentLabelsReducer getMyChannelsFlow;
    public final ProfileReducer getRecordDraftsFlow;
    public final ReducerV3 getPlayerStateValue2;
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
    /**
     * Built last in the constructor because it takes every reducer field as an argument. It is the
     * only target of transform.
     */
    public final Dispatcher rootReducer;

    /**
     * Reads each state and updater pair from the builder with no checks. A Builder not filled the
     * way create fills it passes nulls into the reducer constructors.
     */
    public DroiduxRootStore(Builder builder) {
        // Each line pairs the builder's initial state with that slice's updater, for example
        // categoryList with categoryLoader.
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
        this.getAccount = new ReducerW2(builder.deviceId, builder.deviceIdProvider);
        this.labelStore = new ConfigReducer(builder.listItemStyle, builder.listItemStyleUpdater);
        this.customPlaylistStore = new CustomPlaylistReducer(builder.customPlaylist, builder.customPlaylistUpdater);
        this.getAbTestFlow = new PurchasesReducer(builder.purchaseListState, builder.purchaseReducer);
        this.publishedChannelStore = new RestoreItemReducer(builder.playlistRestoreState, builder.restorePlaylistReducer);
        this.getMyChannelsFlow = new RecentLabelsReducer(builder.recentLabels, builder.recentLabelsUpdater);
        this.getRecordDraftsFlow = new ProfileReducer(builder.holidayConfig, builder.holidayRepository);
        this.getPlayerStateValue2 = new ReducerV3(builder.campaignResult, builder.campaignResultUpdater);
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
        // The reducer arguments follow the field declaration order. A new slice needs a field, a
        // constructor line above and an entry in this list.
        this.rootReducer = new Dispatcher(builder.handlers, this.dispatchAction, this.subscribedChannelStore, this.episodeCollectionStore,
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
        Iterator<Stage> iterator = builder.handlers.iterator();
        while (iterator.hasNext()) {
            // Runs only after rootReducer is assigned, so each stage's pipeline points at the
            // finished dispatcher. Stages added to builder.handlers after construction are not
            // linked by this loop.
            iterator.next().pipeline = this.rootReducer;
        }
    }

    /**
     * Returns the HolidayConfig value of getRecordDraftsFlow. Its stream comes from
     * observeTrackState.
     */
    @Override
    public HolidayConfig getTrackState() {
        return this.getRecordDraftsFlow.value;
    }

    /**
     * Reads the current PurchaseListState from getAbTestFlow, the reducer whose subject
     * observeDownloadState returns.
     */
    @Override
    public PurchaseListState getDownloadState() {
        return this.getAbTestFlow.value;
    }

    /**
     * Returns the TextHolder stream of getLabelState. Its value comes from getPlayerStateValue.
     */
    @Override
    public Observable<TextHolder> observePlayerState() {
        return this.getLabelState.subject;
    }

    /**
     * Streams FollowedTopicState from getPromotionFlow; getHotTopicState reads that reducer's
     * current value.
     */
    @Override
    public Observable<FollowedTopicState> observeHotTopicState() {
        return this.getPromotionFlow.subject;
    }

    /**
     * Returns the ChannelRecord value of episodeCollectionStore. Its stream comes from
     * observeRecordState.
     */
    @Override
    public ChannelRecord getRecordState() {
        return this.episodeCollectionStore.value;
    }

    /**
     * Returns the Playlist stream of getFavoritedState. Its value comes from getPlaylist.
     */
    @Override
    public Observable<Playlist> observePlaylist() {
        return this.getFavoritedState.subject;
    }

    /**
     * Streams MyChannels from the getSettings field, a MyChannelsReducer, and getMyChannels reads
     * its value. This has no link to the getSettings() method, which reads settingsHolderStore.
     */
    @Override
    public Observable<MyChannels> observeMyChannels() {
        return this.getSettings.subject;
    }

    /**
     * Reads the CategoryList held by dispatchAction, whose first value create makes empty;
     * observeUserInfo returns the same reducer's subject.
     */
    @Override
    public CategoryList getUserInfo() {
        return this.dispatchAction.value;
    }

    /**
     * Streams RecordDrafts from recordDraftStore, paired with getRecordDrafts.
     */
    @Override
    public Observable<RecordDrafts> observeRecordDrafts() {
        return this.recordDraftStore.subject;
    }

    /**
     * Streams WalletInfoState from eventStore, and getReportValue reads the same reducer.
     * observeReport and getReport use getReportFlowState instead.
     */
    @Override
    public Observable<WalletInfoState> observeReportStates() {
        return this.eventStore.subject;
    }

    /**
     * Reads the current FollowedTopicState of getPromotionFlow.
     */
    @Override
    public FollowedTopicState getHotTopicState() {
        return this.getPromotionFlow.value;
    }

    /**
     * Streams UserPropertiesAction from promotionStore, paired with getUserProperties.
     */
    @Override
    public Observable<UserPropertiesAction> observeUserProperties() {
        return this.promotionStore.subject;
    }

    /**
     * Streams from subscribedChannelStore; getSubscribedStatus reads the same reducer's value.
     */
    @Override
    public Observable<SubscribedChannelStatus> observeSubscribedStatus() {
        return this.subscribedChannelStore.subject;
    }

    /**
     * Streams ListItemStyle from labelStore and is the only accessor here for that reducer. It is
     * unrelated to getCommentState, which reads myChannelStore.
     */
    @Override
    public Observable<ListItemStyle> observeCommentState() {
        return this.labelStore.subject;
    }

    @Override
    public SubscribedChannelStatus getSubscribedStatus() {
        return this.subscribedChannelStore.value;
    }

    /**
     * Reads the TextHolder in getLabelState; create builds its first value from the country in
     * preferences.
     */
    @Override
    public TextHolder getPlayerStateValue() {
        return this.getLabelState.value;
    }

    /**
     * Streams FavoritedRecords from favoritedRecordStore, paired with getFavoritedRecords.
     */
    @Override
    public Observable<FavoritedRecords> observeFavoritedRecords() {
        return this.favoritedRecordStore.subject;
    }

    /**
     * Reads the TagListState of getLabelFlow; observeFeedState streams the same reducer.
     */
    @Override
    public TagListState getFeedState() {
        return this.getLabelFlow.value;
    }

    /**
     * Reads the WalletInfoState of eventStore, the reducer behind observeReportStates.
     */
    @Override
    public WalletInfoState getReportValue() {
        return this.eventStore.value;
    }

    /**
     * Reads the CampaignResult of getPlayerStateValue2, which create starts from new
     * CampaignResult(false). It is the only accessor here for that reducer.
     */
    @Override
    public CampaignResult getNavigationState() {
        return this.getPlayerStateValue2.value;
    }

    /**
     * Streams CampaignHolder from channelListStore, a different reducer from the one
     * getNavigationState reads.
     */
    @Override
    public Observable<CampaignHolder> observeNavigation() {
        return this.channelListStore.subject;
    }

    /**
     * Streams SearchState from abTestStore, paired with getSearchState.
     */
    @Override
    public Observable<SearchState> observeSearchState() {
        return this.abTestStore.subject;
    }

    /**
     * Streams ChannelRecommendResult from getEventState, the only accessor here for that reducer.
     */
    @Override
    public Observable<ChannelRecommendResult> observeChannelRecommendations() {
        return this.getEventState.subject;
    }

    /**
     * Reads the Playlist held by getFavoritedState.
     */
    @Override
    public Playlist getPlaylist() {
        return this.getFavoritedState.value;
    }

    /**
     * Streams DownloadEpisodes from downloadEpisodeStore, paired with getDownloadEpisodes.
     */
    @Override
    public Observable<DownloadEpisodes> observeDownloadEpisodes() {
        return this.downloadEpisodeStore.subject;
    }

    /**
     * Returns the HistoryRecordList stream of getPublishState. Its value comes from
     * getEpisodeStatus.
     */
    @Override
    public Observable<HistoryRecordList> observeEpisodeStatus() {
        return this.getPublishState.subject;
    }

    /**
     * Returns the TrackListSnapshot stream of myChannelStore. Its value comes from
     * getCommentState.
     */
    @Override
    public Observable<TrackListSnapshot> observeCommentCounts() {
        return this.myChannelStore.subject;
    }

    /**
     * Streams the ReportBox of getReportFlowState, whose first value wraps the report chosen by
     * cachedReport.
     */
    @Override
    public Observable<ReportBox> observeReport() {
        return this.getReportFlowState.subject;
    }

    /**
     * Passes the action to rootReducer.run and returns that result as is. This class adds no
     * handling of its own around dispatch.
     */
    @Override
    public Observable<Event> transform(Event action) {
        return this.rootReducer.run(action);
    }

    /**
     * Reads the HistoryRecordList of getPublishState.
     */
    @Override
    public HistoryRecordList getEpisodeStatus() {
        return this.getPublishState.value;
    }

    /**
     * Streams LiveMyFollowingState from getDownloadFlow, which create starts from new
     * LiveMyFollowingState(0). It is the only accessor here for that reducer.
     */
    @Override
    public Observable<LiveMyFollowingState> observeFeedNotices() {
        return this.getDownloadFlow.subject;
    }

    /**
     * Reads the DownloadEpisodes of downloadEpisodeStore.
     */
    @Override
    public DownloadEpisodes getDownloadEpisodes() {
        return this.downloadEpisodeStore.value;
    }

    /**
     * Returns the ApiAbTest value. Its stream comes from observeAbTest.
     */
    @Override
    public ApiAbTest getAbTest() {
        return this.apiAbTestStore.value;
    }

    /**
     * Reads the MyChannels held by the getSettings field.
     */
    @Override
    public MyChannels getMyChannels() {
        return this.getSettings.value;
    }

    /**
     * Streams ApiAbTest from apiAbTestStore, whose first value create builds from preferences.
     */
    @Override
    public Observable<ApiAbTest> observeAbTest() {
        return this.apiAbTestStore.subject;
    }

    /**
     * Streams HolidayConfig from getRecordDraftsFlow, paired with getTrackState.
     */
    @Override
    public Observable<HolidayConfig> observeTrackState() {
        return this.getRecordDraftsFlow.subject;
    }

    /**
     * Reads the ReportBox of getReportFlowState, paired with observeReport.
     */
    @Override
    public ReportBox getReport() {
        return this.getReportFlowState.value;
    }

    /**
     * Reads the UserPropertiesAction of promotionStore.
     */
    @Override
    public UserPropertiesAction getUserProperties() {
        return this.promotionStore.value;
    }

    /**
     * Reads the SearchState of abTestStore.
     */
    @Override
    public SearchState getSearchState() {
        return this.abTestStore.value;
    }

    /**
     * Streams ChannelRecord from episodeCollectionStore, paired with getRecordState.
     */
    @Override
    public Observable<ChannelRecord> observeRecordState() {
        return this.episodeCollectionStore.subject;
    }

    /**
     * Reads the RecordDrafts of recordDraftStore.
     */
    @Override
    public RecordDrafts getRecordDrafts() {
        return this.recordDraftStore.value;
    }

    /**
     * Streams the CategoryList of dispatchAction, paired with getUserInfo.
     */
    @Override
    public Observable<CategoryList> observeUserInfo() {
        return this.dispatchAction.subject;
    }

    /**
     * Reads the TrackListSnapshot of myChannelStore, the reducer observeCommentCounts streams, not
     * the ListItemStyle behind observeCommentState.
     */
    @Override
    public TrackListSnapshot getCommentState() {
        return this.myChannelStore.value;
    }

    /**
     * Returns the SearchHistoryList value of searchHistoryReducer. Its stream comes from
     * observeEpisodeState.
     */
    @Override
    public SearchHistoryList getBillingState() {
        return this.searchHistoryReducer.value;
    }

    /**
     * Streams TagListState from getLabelFlow, paired with getFeedState.
     */
    @Override
    public Observable<TagListState> observeFeedState() {
        return this.getLabelFlow.subject;
    }

    /**
     * Returns the Settings value of settingsHolderStore. Its stream comes from
     * observeSettings.
     */
    @Override
    public Settings getSettings() {
        return this.settingsHolderStore.value;
    }

    /**
     * Streams Settings from settingsHolderStore; create builds its first value from both
     * preferences and remote config.
     */
    @Override
    public Observable<Settings> observeSettings() {
        return this.settingsHolderStore.subject;
    }

    /**
     * Streams RadioEpisode from getAccountState, a RadioEpisodeReducer. It is unrelated to
     * getAccount and observeAccount, which use accountStore.
     */
    @Override
    public Observable<RadioEpisode> observeRadioEpisodes() {
        return this.getAccountState.subject;
    }

    /**
     * Returns the Episode value. Its stream comes from observeEpisodes.
     */
    @Override
    public Episode getEpisode() {
        return this.episodeStore.value;
    }

    /**
     * Streams SearchHistoryList from searchHistoryReducer. Its value is read by getBillingState,
     * not by getEpisode.
     */
    @Override
    public Observable<SearchHistoryList> observeEpisodeState() {
        return this.searchHistoryReducer.subject;
    }

    /**
     * Streams Episode from episodeStore, whose updater create builds with the shared cache.
     */
    @Override
    public Observable<Episode> observeEpisodes() {
        return this.episodeStore.subject;
    }

    /**
     * Streams Account from accountStore, not from the field named getAccount.
     */
    @Override
    public Observable<Account> observeAccount() {
        return this.accountStore.subject;
    }

    /**
     * Returns the DeviceId stream held by the getAccount field. Its value comes from getSyncState.
     */
    @Override
    public Observable<DeviceId> observeSyncState() {
        return this.getAccount.subject;
    }

    /**
     * Reads the DeviceId held by the getAccount field, whose first value create builds from
     * preferences.
     */
    @Override
    public DeviceId getSyncState() {
        return this.getAccount.value;
    }

    /**
     * Returns the ChannelSettings value. The stream comes from
     * observeChannelSettings.
     */
    @Override
    public ChannelSettings getChannelSettings() {
        return this.channelSettingsStore.value;
    }

    /**
     * Streams ChannelSettings from channelSettingsStore, paired with getChannelSettings.
     */
    @Override
    public Observable<ChannelSettings> observeChannelSettings() {
        return this.channelSettingsStore.subject;
    }

    /**
     * Streams GeoLocation from errorStore, the only accessor here for that reducer.
     */
    @Override
    public Observable<GeoLocation> observeAppLogs() {
        return this.errorStore.subject;
    }

    /**
     * Streams PurchaseListState from getAbTestFlow, paired with getDownloadState.
     */
    @Override
    public Observable<PurchaseListState> observeDownloadState() {
        return this.getAbTestFlow.subject;
    }

    /**
     * Reads the FavoritedRecords of favoritedRecordStore.
     */
    @Override
    public FavoritedRecords getFavoritedRecords() {
        return this.favoritedRecordStore.value;
    }

    /**
     * Reads accountStore.value. The field named getAccount holds a DeviceId reducer and is not
     * used here.
     */
    @Override
    public Account getAccount() {
        return this.accountStore.value;
    }

    /**
     * Holds plain public fields, all null until set, with handlers starting empty. It pairs each
     * initial state with its updater and keeps the stages given to the dispatcher.
     */
    public static final class Builder {
        public RestorePlaylistReducer restorePlaylistReducer;
        public SearchHistoryList searchHistoryList;
        public RecentTags recentLabelsUpdater;
        public LiveMyFollowingState liveRoomsState;
        public HolidayRepository holidayRepository;
        public UserPropertiesAction userPropertiesAction;
        public SplashRepository campaignResultUpdater;
        public TagListStateReducer tagListStateReducer;
        public SplashDialogStateReducer campaignHolderUpdater;
        public OldWalletInfoStateReducer oldWalletInfoStateReducer;
        public WalletInfoStateReducer walletInfoStateReducer;
        public ChannelRecommendLoader channelRecommendLoader;
        public LocationReducer geoLocationReducer;
        public TopicActions followedTopicStateReducer;
        public SettingsReducer settingsUpdater;
        public SearchHistoryManager searchHistoryManager;
        public LiveMyFollowingStateReducer liveMyFollowingStateReducer;
        public UserPropertiesStateReducer userPropertiesUpdater;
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
        public SubscribedChannelAction subscribedStatusUpdater;
        public RecordDrafts recordDrafts;
        public TagsReducer tagsReducer;
        public PublishedChannels publishedChannels;
        public ChannelSettingReducer channelSettingsUpdater;
        public PublishedEpisodes publishedEpisodes;
        public DownloadActions downloadedChannelsUpdater;
        public FavoritedRecords favoritedRecords;
        public app.download.DownloadEpisodesReducer downloadEpisodesUpdater;
        public HistoryRecordList historyRecordList;
        public AccountMerger accountMerger;
        public SearchState searchState;
        public TextWrapper textWrapper;
        public ReportBox reportBox;
        public PlayingEpisodeReducer playingEpisodeReducer;
        public ApiAbTest apiAbTest;
        public PlayingRadioEpisodeReducer radioEpisodeUpdater;
        public DeviceId deviceId;
        public app.playlist.restore.PlaylistReducer playlistUpdater;
        public ListItemStyle listItemStyle;
        public TrackListReducer trackListReducer;
        public CustomPlaylist customPlaylist;
        public ChannelListFactory myChannelsUpdater;
        public PurchaseListState purchaseListState;
        public RecordDraftReducer recordDraftReducer;
        public EmptyHolder playlistRestoreState;
        public AbTestRegistry publishedChannelsUpdater;
        public RecentLabels recentLabels;
        public AbTestCatalog publishedEpisodesUpdater;
        public HolidayConfig holidayConfig;
        public FavoritedEpisodesReducer favoritedRecordsUpdater;
        public CampaignResult campaignResult;
        public EpisodeHistoriesReducer episodeHistoriesReducer;
        public TagListState tagListState;
        public EpisodeNewReleaseReducer episodeNewReleaseReducer;
        public CampaignHolder campaignHolder;
        public ReportFetcher reportFetcher;
        public OldWalletInfoState oldWalletInfoState;
        public AbTestFilter apiAbTestUpdater;
        public WalletInfoState walletInfoState;
        public DeviceIdProvider deviceIdProvider;
        public ChannelRecommendResult channelRecommendResult;
        public PlaybackState2 listItemStyleUpdater;
        public GeoLocation geoLocation;
        public PlaylistActions customPlaylistUpdater;
        public FollowedTopicState followedTopicState;
        public PurchaseReducer purchaseReducer;
        public Settings settings;
        /**
         * Holds the stages passed to the Dispatcher, which the constructor loop then links back to
         * it. create adds exactly one.
         */
        public final List<Stage> handlers = new ArrayList<>();

        public Builder() {
        }
    }

    /**
     * The root store the app binds: every slice's first state and its key (the reducer's actions)
     * on the Builder, as RootStoreFactory set them up under the slices' older names. The keys that
     * read or write the content cache share the one ContentCache; the country starts from the
     * preferences; the cached report is kept for a week after it was fetched.
     */
    public static DroiduxRootStore create(app.core.ui.AppPreferences prefs, app.config.remote.RemoteConfigRepository remoteConfig,
                                          app.cache.ContentCache cache) {
        // Every Builder field is assigned below before construction, so the constructor's
        // unchecked reads get no nulls on this path.
        DroiduxRootStore.Builder builder = new DroiduxRootStore.Builder();
        builder.categoryList = new CategoryList();
        builder.categoryLoader = new CategoryLoader(cache);
        builder.subscribedChannelStatus = new SubscribedChannelStatus();
        builder.subscribedStatusUpdater = new SubscribedChannelAction();
        builder.channelRecord = new ChannelRecord();
        builder.tagsReducer = new TagsReducer();
        builder.channelSettings = new ChannelSettings();
        builder.channelSettingsUpdater = new ChannelSettingReducer();
        builder.downloadedChannels = new DownloadedChannels();
        builder.downloadedChannelsUpdater = new DownloadActions();
        builder.downloadEpisodes = new DownloadEpisodes();
        builder.downloadEpisodesUpdater = new app.download.DownloadEpisodesReducer();
        builder.account = new Account();
        builder.accountMerger = new AccountMerger();
        builder.textHolder = new TextHolder(prefs.getCountry());
        builder.textWrapper = new TextWrapper();
        builder.episode = new Episode();
        builder.playingEpisodeReducer = new PlayingEpisodeReducer(cache);
        builder.radioEpisode = new RadioEpisode();
        builder.radioEpisodeUpdater = new PlayingRadioEpisodeReducer();
        builder.playlist = new Playlist();
        builder.playlistUpdater = new app.playlist.restore.PlaylistReducer();
        builder.trackListSnapshot = new TrackListSnapshot();
        builder.trackListReducer = new TrackListReducer(cache);
        builder.myChannels = new MyChannels();
        builder.myChannelsUpdater = new ChannelListFactory();
        builder.recordDrafts = new RecordDrafts();
        builder.recordDraftReducer = new RecordDraftReducer();
        builder.publishedChannels = new PublishedChannels();
        builder.publishedChannelsUpdater = new AbTestRegistry();
        builder.publishedEpisodes = new PublishedEpisodes();
        builder.publishedEpisodesUpdater = new AbTestCatalog();
        builder.favoritedRecords = new FavoritedRecords(Integer.MAX_VALUE, 0);
        builder.favoritedRecordsUpdater = new FavoritedEpisodesReducer();
        builder.historyRecordList = new HistoryRecordList();
        builder.episodeHistoriesReducer = new EpisodeHistoriesReducer();
        builder.searchState = new SearchState();
        builder.episodeNewReleaseReducer = new EpisodeNewReleaseReducer();
        // cachedReport runs while the store is built, so creating the store can rewrite the
        // fetch_report_content time stored in prefs.
        builder.reportBox = new ReportBox(cachedReport(prefs, cache));
        builder.reportFetcher = new ReportFetcher(cache);
        builder.apiAbTest = new ApiAbTest(prefs);
        builder.apiAbTestUpdater = new AbTestFilter();
        builder.deviceId = new DeviceId(prefs);
        builder.deviceIdProvider = new DeviceIdProvider();
        builder.listItemStyle = new ListItemStyle();
        builder.listItemStyleUpdater = new PlaybackState2();
        builder.customPlaylist = new CustomPlaylist();
        builder.customPlaylistUpdater = new PlaylistActions();
        builder.purchaseListState = new PurchaseListState();
        builder.purchaseReducer = new PurchaseReducer(cache);
        builder.playlistRestoreState = new EmptyHolder();
        builder.restorePlaylistReducer = new RestorePlaylistReducer();
        builder.recentLabels = new RecentLabels();
        builder.recentLabelsUpdater = new RecentTags();
        builder.holidayConfig = new HolidayConfig();
        builder.holidayRepository = new HolidayRepository();
        builder.campaignResult = new CampaignResult(false);
        builder.campaignResultUpdater = new SplashRepository();
        builder.tagListState = new TagListState();
        builder.tagListStateReducer = new TagListStateReducer(cache);
        builder.campaignHolder = new CampaignHolder();
        builder.campaignHolderUpdater = new SplashDialogStateReducer();
        builder.oldWalletInfoState = new OldWalletInfoState();
        builder.oldWalletInfoStateReducer = new OldWalletInfoStateReducer(cache);
        builder.walletInfoState = new WalletInfoState();
        builder.walletInfoStateReducer = new WalletInfoStateReducer(cache);
        builder.channelRecommendResult = new ChannelRecommendResult();
        builder.channelRecommendLoader = new ChannelRecommendLoader(cache);
        builder.geoLocation = new GeoLocation();
        builder.geoLocationReducer = new LocationReducer();
        builder.followedTopicState = new FollowedTopicState();
        builder.followedTopicStateReducer = new TopicActions();
        // Settings starts from preferences and remote config, while its updater gets only
        // preferences.
        builder.settings = new Settings(prefs, remoteConfig);
        builder.settingsUpdater = new SettingsReducer(prefs);
        builder.searchHistoryList = new SearchHistoryList();
        builder.searchHistoryManager = new SearchHistoryManager(cache);
        builder.liveRoomsState = new LiveMyFollowingState(0);
        builder.liveMyFollowingStateReducer = new LiveMyFollowingStateReducer();
        builder.userPropertiesAction = new UserPropertiesAction();
        builder.userPropertiesUpdater = new UserPropertiesStateReducer(cache);
        // The only stage registered here; the constructor later sets its pipeline to the new
        // dispatcher.
        builder.handlers.add(new n3.rx.flow.operators.OperatorStage());
        return new DroiduxRootStore(builder);
    }

    /** The report fetched within the last week (0 = never), else an empty one and the week starts now. */
    static fm.welvilin.audio.radio.podcast.data.model.Report cachedReport(app.core.ui.AppPreferences prefs, app.cache.ContentCache cache) {
        // Compares wall-clock time against the saved fetch time. Changing the system clock moves
        // the result.
        long now = System.currentTimeMillis();
        // Math.abs makes a saved time that lies ahead of now expire too. Example: saved
        // 1,000,000,000 and now 1,700,000,000 gives a gap of 700,000,000, above 604,800,000, so it
        // resets. A gap of exactly 604,800,000 still reads the cache.
        if (Math.abs(now - prefs.getLong("fetch_report_content", 0L)) > 604800000L) {
            // Restarts the window at now, so calls within the next week take the cache branch. The
            // cache is neither read nor cleared on this path.
            prefs.putLong("fetch_report_content", now);
            return new fm.welvilin.audio.radio.podcast.data.model.Report();
        }
        fm.welvilin.audio.radio.podcast.data.model.Report report = cache.get("_channel_or_comment_report", fm.welvilin.audio.radio.podcast.data.model.Report.class);
        // A null from the cache falls back to an empty Report, so this method never returns null.
        return report != null ? report : new fm.welvilin.audio.radio.podcast.data.model.Report();
    }
}
