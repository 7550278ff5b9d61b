package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;
import fm.welvilin.audio.radio.podcast.data.store.abtest.ApiAbTest;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.favorite.FavoritedRecords;
import fm.welvilin.audio.radio.podcast.data.store.mychannel.MyChannels;
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDrafts;
import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettings;
import fm.welvilin.audio.radio.podcast.data.store.settings.Settings;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;

import app.splash.v2.TextHolder;
import app.splash.v3.CampaignHolder;
import app.splash.v3.CampaignResult;
import app.data.store.post.FollowedTopicState;
import app.tags.store.ChannelRecord;
import app.category.data.CategoryList;
import app.store.account.UserPropertiesAction;
import app.history.reducer.HistoryRecordList;
import app.recommend.channel.ChannelRecommendResult;
import app.report.fetch.ReportBox;
import app.live.state.LiveMyFollowingState;
import app.store.newrelease.SearchState;
import app.search.history.SearchHistoryList;
import app.store.taglist.TagListState;
import app.device.DeviceId;
import app.geo.GeoLocation;
import purchase.PurchaseListState;
import wallet.state.WalletInfoState;
import k.a.a.a.a.b.a.holiday.HolidayConfig;
import k.a.a.a.a.b.a.player.ListItemStyle;
import k.a.a.a.a.b.a.player.TrackListSnapshot;

import io.reactivex.Observable;

import n3.rx.flow.EventTransformer;

/**
 * Most state types appear twice, once from a get method and once from an observe method returning
 * an Observable of that type. Pair them by return type, not by name: getReportValue goes with
 * observeReportStates, and getBillingState with observeEpisodeState.
 */
public interface RootStore extends EventTransformer {
    HolidayConfig getTrackState();

    PurchaseListState getDownloadState();

    Observable<TextHolder> observePlayerState();

    Observable<FollowedTopicState> observeHotTopicState();

    ChannelRecord getRecordState();

    Observable<Playlist> observePlaylist();

    Observable<MyChannels> observeMyChannels();

    CategoryList getUserInfo();

    Observable<RecordDrafts> observeRecordDrafts();

    Observable<WalletInfoState> observeReportStates();

    FollowedTopicState getHotTopicState();

    Observable<UserPropertiesAction> observeUserProperties();

    Observable<SubscribedChannelStatus> observeSubscribedStatus();

    /**
     * The name matches getCommentState, but the types differ. This yields ListItemStyle, while
     * TrackListSnapshot comes from getCommentState and observeCommentCounts.
     */
    Observable<ListItemStyle> observeCommentState();

    SubscribedChannelStatus getSubscribedStatus();

    TextHolder getPlayerStateValue();

    Observable<FavoritedRecords> observeFavoritedRecords();

    TagListState getFeedState();

    WalletInfoState getReportValue();

    /** The wallet info slice under the name the Java wallet screens call (WalletTransactionDetailActivity). */
    default WalletInfoState walletInfoState() {
        return getReportValue();
    }

    /**
     * This returns CampaignResult while observeNavigation yields CampaignHolder, so the two are
     * not a get/observe pair.
     */
    CampaignResult getNavigationState();

    Observable<CampaignHolder> observeNavigation();

    Observable<SearchState> observeSearchState();

    Observable<ChannelRecommendResult> observeChannelRecommendations();

    Playlist getPlaylist();

    Observable<DownloadEpisodes> observeDownloadEpisodes();

    Observable<HistoryRecordList> observeEpisodeStatus();

    Observable<TrackListSnapshot> observeCommentCounts();

    Observable<ReportBox> observeReport();

    HistoryRecordList getEpisodeStatus();

    Observable<LiveMyFollowingState> observeFeedNotices();

    DownloadEpisodes getDownloadEpisodes();

    ApiAbTest getAbTest();

    MyChannels getMyChannels();

    Observable<ApiAbTest> observeAbTest();

    Observable<HolidayConfig> observeTrackState();

    ReportBox getReport();

    UserPropertiesAction getUserProperties();

    SearchState getSearchState();

    Observable<ChannelRecord> observeRecordState();

    RecordDrafts getRecordDrafts();

    Observable<CategoryList> observeUserInfo();

    TrackListSnapshot getCommentState();

    SearchHistoryList getBillingState();

    Observable<TagListState> observeFeedState();

    Settings getSettings();

    Observable<Settings> observeSettings();

    /**
     * RadioEpisode, GeoLocation, LiveRoomsState and ChannelRecommendResult have only an observe
     * method in this interface, with no matching getter.
     */
    Observable<RadioEpisode> observeRadioEpisodes();

    Episode getEpisode();

    Observable<SearchHistoryList> observeEpisodeState();

    Observable<Episode> observeEpisodes();

    Observable<Account> observeAccount();

    Observable<DeviceId> observeSyncState();

    DeviceId getSyncState();

    ChannelSettings getChannelSettings();

    Observable<ChannelSettings> observeChannelSettings();

    Observable<GeoLocation> observeAppLogs();

    Observable<PurchaseListState> observeDownloadState();

    FavoritedRecords getFavoritedRecords();

    Account getAccount();

    /** DownloadEventFilter's name for getChannelSettings (each show's own settings). */
    default ChannelSettings channelSettings() {
        return getChannelSettings();
    }

    /** DownloadEventFilter's name for getSettings: the app's own values, which a show's -1 stands for. */
    default Settings globalChannelSetting() {
        return getSettings();
    }

    /** ChannelDetailFragment's name for observeRecordState (the channels' tag records). */
    default Observable<ChannelRecord> observeChannels() {
        return observeRecordState();
    }

    /** TagChannelsLoadConsumer's name for getSubscribedStatus. */
    default SubscribedChannelStatus getSubscribedChannelStatus() {
        return getSubscribedStatus();
    }

    /** ChannelDetailFragment's name for observeSubscribedStatus. */
    default Observable<SubscribedChannelStatus> getSubscribedStatusObservable() {
        return observeSubscribedStatus();
    }
    /** The subscribed status under ChannelSettingTagsActivity's name. */
    default Observable<SubscribedChannelStatus> observeSubscribedChannelStatus() {
        return observeSubscribedStatus();
    }

    /** The tags' record under ChannelSettingTagsActivity's name. */
    default Observable<ChannelRecord> observeChannelRecord() {
        return observeRecordState();
    }

    /** A channel's tag items as TagsBubbleAddListener reads them: getTagDao().getChannelTags(cid). */
    default ChannelTagItems getTagDao() {
        return cid -> getRecordState().getItemsForCid(cid);
    }

    /** A channel's tag items, newest first. */
    interface ChannelTagItems {
        java.util.List<app.tags.store.ChannelItemWrapper> getChannelTags(String cid);
    }

    /** The store's transform under the name the draft screens call it (Droidux's dispatch). */
    default Observable<n3.rx.flow.Event> dispatch(n3.rx.flow.Event event) {
        return transform(event);
    }
}
