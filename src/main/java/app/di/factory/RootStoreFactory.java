/*
 * Assembles the app's Droidux root store. Each call to get fetches remote config, preferences and
 * the content cache once, creates a fresh builder, and gives every state slice an initial state
 * object and a reducer. Some reducers receive the content cache, and some initial states are
 * seeded from preferences or remote config, so those providers must be usable before get runs. The
 * report slice is reset on a weekly schedule tracked in preferences. After all slices and one
 * middleware are set, each reducer slot is checked for null, and then the store is built from the
 * builder and returned.
 */
package app.di.factory;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;
import fm.welvilin.audio.radio.podcast.data.store.DroiduxRootStore;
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

import info.izumin.android.droidux.exception.NotInitializedException;

import javax.inject.Provider;

import app.common.location.LocationState;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.data.store.abtest.ApiAbTestReducer;
import app.data.store.account.AccountReducer;
import app.data.store.account.UserPropertiesState;
import app.data.store.account.UserPropertiesStateReducer;
import app.cache.ContentCache;
import app.data.store.category.CategoriesState;
import app.data.store.category.CategoriesStateReducer;
import app.data.store.country.Country;
import app.data.store.country.CountryReducer;
import app.device.DeviceId;
import app.data.store.device.DeviceIdReducer;
import app.download.DownloadEpisodesReducer;
import app.data.store.download.DownloadedChannelReducer;
import app.favorite.reducer.FavoritedEpisodesReducer;
import app.data.store.history.EpisodeHistories;
import app.history.reducer.EpisodeHistoriesReducer;
import app.data.store.holiday.HolidayState;
import app.data.store.holiday.HolidayStateReducer;
import app.data.store.label.RecentLabelsReducer;
import app.data.store.live.LiveMyFollowingState;
import app.live.state.LiveMyFollowingStateReducer;
import app.store.location.LocationReducer;
import app.data.store.mychannel.MyChannelReducer;
import app.data.store.newrelease.EpisodeNewRelease;
import app.store.newrelease.EpisodeNewReleaseReducer;
import app.data.store.player.CurrentPlayingEpisodeReducer;
import app.data.store.player.CurrentPlayingRadioEpisodeReducer;
import app.data.store.player.PersistentState;
import app.data.store.player.PersistentStateReducer;
import app.data.store.player.TrackList;
import k.a.a.a.a.b.a.player.TrackListReducer;
import app.data.store.playlist.CustomPlaylistReducer;
import app.playlist.restore.PlaylistReducer;
import app.data.store.playlist.RestorePlaylist;
import app.playlist.restore.RestorePlaylistReducer;
import app.data.store.publish.PublishedChannelsReducer;
import app.data.store.publish.PublishedEpisodesReducer;
import app.data.store.purchase.PurchasesListState;
import app.data.store.purchase.PurchasesListStateReducer;
import app.data.store.report.Report;
import app.data.store.report.ReportReducer;
import app.data.store.search.SearchHistoryState;
import app.data.store.search.SearchHistoryStateReducer;
import app.channel.settings.ChannelSettingReducer;
import app.channel.settings.SettingsReducer;
import app.data.store.splash.SplashDialogState;
import app.splash.v3.SplashDialogStateReducer;
import app.data.store.splash.SplashState;
import app.data.store.splash.SplashStateReducer;
import app.data.store.subscription.SubscribedChannelStatusReducer;
import app.data.store.subscription.SubscribedSuggestionChannel;
import app.data.store.subscription.SubscribedSuggestionChannelReducer;
import app.store.taglist.TagListState;
import app.store.taglist.TagListStateReducer;
import app.data.store.tags.state.Tags;
import app.tags.store.TagsReducer;
import app.data.store.post.FollowedTopicState;
import app.data.store.topic.FollowedTopicStateReducer;
import wallet.state.OldWalletInfoState;
import wallet.state.OldWalletInfoStateReducer;
import wallet.state.WalletInfoState;
import wallet.state.WalletInfoStateReducer;

/**
 * Nothing is kept between calls: each call to get creates its own builder and returns a distinct
 * DroiduxRootStore built from it.
 */
public final class RootStoreFactory implements l3.a.b {
  public final DataStoreModule component;
  /**
   * Remote configuration repository; it is read only when seeding the settings slice.
   */
  public final Provider<RemoteConfigRepository> remoteConfigProvider;
  /**
   * Preferences supply the stored account, the country and the report reset timestamp, and are
   * passed whole to the A/B test, device id and settings states and to the settings reducer.
   */
  public final Provider<AppPreferences> preferencesHelperProvider;
  /**
   * One content cache instance is shared by every cache-aware reducer created in get, and it is
   * also read for the cached report.
   */
  public final Provider<ContentCache> stateCacheProvider;

  public RootStoreFactory(
    DataStoreModule component,
    Provider<RemoteConfigRepository> remoteConfigProvider,
    Provider<AppPreferences> preferencesHelperProvider,
    Provider<ContentCache> stateCacheProvider) {
    this.component = component;
    this.remoteConfigProvider = remoteConfigProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.stateCacheProvider = stateCacheProvider;
  }

  @Override
  public Object get() {
    // Each provider is called once, before any slice is built, so every reducer and state in this
    // store shares the same preferences and cache objects.
    RemoteConfigRepository remoteConfigRepository = remoteConfigProvider.get();
    AppPreferences appPreferences = preferencesHelperProvider.get();
    ContentCache contentCache = stateCacheProvider.get();
    // Builder fields are assigned directly and are only read when the DroiduxRootStore constructor
    // runs at the end, so every slice must be filled in before that point.
    DroiduxRootStore.Builder builder = new DroiduxRootStore.Builder();
    // Each slice follows one pattern: build its reducer, assign its initial state, then assign the
    // reducer. The reducers given the content cache are purchases list, categories, current
    // playing episode, track list, report, tag list, both wallet infos, subscribed suggestion
    // channel, search history and user properties.
    PurchasesListStateReducer purchasesListStateReducer = new PurchasesListStateReducer(contentCache);
    // Initial states built with no arguments are new objects on every call, so nothing from an
    // earlier store instance is reused through them.
    builder.purchasesListState = new PurchasesListState();
    builder.purchasesListStateReducer = purchasesListStateReducer;
    CategoriesStateReducer categoriesStateReducer = new CategoriesStateReducer(contentCache);
    builder.categoriesState = new CategoriesState();
    builder.categoriesStateReducer = categoriesStateReducer;
    // Subscription status, tags, channel settings and both download slices take neither the cache
    // nor preferences; their reducers and states are constructed with no arguments.
    SubscribedChannelStatusReducer subscribedChannelStatusReducer = new SubscribedChannelStatusReducer();
    builder.subscribedChannelStatus = new SubscribedChannelStatus();
    builder.subscribedChannelStatusReducer = subscribedChannelStatusReducer;
    TagsReducer tagsReducer = new TagsReducer();
    builder.tags = new Tags();
    builder.tagsReducer = tagsReducer;
    ChannelSettingReducer channelSettingReducer = new ChannelSettingReducer();
    builder.channelSettings = new ChannelSettings();
    builder.channelSettingReducer = channelSettingReducer;
    DownloadedChannelReducer downloadedChannelReducer = new DownloadedChannelReducer();
    builder.downloadedChannels = new DownloadedChannels();
    builder.downloadedChannelReducer = downloadedChannelReducer;
    DownloadEpisodesReducer downloadEpisodesReducer = new DownloadEpisodesReducer();
    builder.downloadEpisodes = new DownloadEpisodes();
    builder.downloadEpisodesReducer = downloadEpisodesReducer;
    AccountReducer accountReducer = new AccountReducer();
    // Account is the first slice seeded from saved data: the account read from preferences is
    // passed into the new Account that becomes the initial state, instead of a no-argument object.
    Account account = appPreferences.getAccount();
    builder.account = new Account(account);
    builder.accountReducer = accountReducer;
    CountryReducer countryReducer = new CountryReducer();
    // Whatever string getCountry returns is passed unchanged to the Country constructor as the
    // initial country.
    String country = appPreferences.getCountry();
    builder.country = new Country(country);
    builder.countryReducer = countryReducer;
    // The episode slice gets a cache-aware reducer while its radio counterpart below does not;
    // both start from no-argument episode objects.
    CurrentPlayingEpisodeReducer currentPlayingEpisodeReducer = new CurrentPlayingEpisodeReducer(contentCache);
    builder.currentPlayingEpisode = new Episode();
    builder.currentPlayingEpisodeReducer = currentPlayingEpisodeReducer;
    CurrentPlayingRadioEpisodeReducer currentPlayingRadioEpisodeReducer = new CurrentPlayingRadioEpisodeReducer();
    builder.currentPlayingRadioEpisode = new RadioEpisode();
    builder.currentPlayingRadioEpisodeReducer = currentPlayingRadioEpisodeReducer;
    // PlaylistReducer and RestorePlaylistReducer share an imported package but feed separate
    // slices, playlist and restorePlaylist, each with its own initial state.
    PlaylistReducer playlistReducer = new PlaylistReducer();
    builder.playlist = new Playlist();
    builder.playlistReducer = playlistReducer;
    // TrackListReducer comes from a different package than TrackList but is wired the same way,
    // with the content cache.
    TrackListReducer trackListReducer = new TrackListReducer(contentCache);
    builder.trackList = new TrackList();
    builder.trackListReducer = trackListReducer;
    // My channels and record drafts use no-argument reducers and states.
    MyChannelReducer myChannelReducer = new MyChannelReducer();
    builder.myChannels = new MyChannels();
    builder.myChannelReducer = myChannelReducer;
    RecordDraftReducer recordDraftReducer = new RecordDraftReducer();
    builder.recordDrafts = new RecordDrafts();
    builder.recordDraftReducer = recordDraftReducer;
    // Published channels and published episodes are separate slices with separate reducers, and
    // neither is given the cache.
    PublishedChannelsReducer publishedChannelsReducer = new PublishedChannelsReducer();
    builder.publishedChannels = new PublishedChannels();
    builder.publishedChannelsReducer = publishedChannelsReducer;
    PublishedEpisodesReducer publishedEpisodesReducer = new PublishedEpisodesReducer();
    builder.publishedEpisodes = new PublishedEpisodes();
    builder.publishedEpisodesReducer = publishedEpisodesReducer;
    FavoritedEpisodesReducer favoritedEpisodesReducer = new FavoritedEpisodesReducer();
    // Favorited records and episode histories are seeded with the same arguments, 0, 0 and 3.
    builder.favoritedRecords = new FavoritedRecords(0, 0, 3);
    builder.favoritedEpisodesReducer = favoritedEpisodesReducer;
    EpisodeHistoriesReducer episodeHistoriesReducer = new EpisodeHistoriesReducer();
    builder.episodeHistories = new EpisodeHistories(0, 0, 3);
    builder.episodeHistoriesReducer = episodeHistoriesReducer;
    // The new release slice also uses a no-argument reducer and state.
    EpisodeNewReleaseReducer episodeNewReleaseReducer = new EpisodeNewReleaseReducer();
    builder.episodeNewRelease = new EpisodeNewRelease();
    builder.episodeNewReleaseReducer = episodeNewReleaseReducer;
    // The report reducer holds the cache, while the initial report comes from the reset logic
    // below.
    ReportReducer reportReducer = new ReportReducer(contentCache);
    // The current time is read once so that the staleness test and the stored stamp use the same
    // value.
    long currentTimeMillis = System.currentTimeMillis();
    // after a week the cached report is replaced by an empty one
    boolean refreshReport =
        Math.abs(currentTimeMillis - appPreferences.getLong("fetch_report_content", 0L)) > 604800000L;
    // 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week. With nothing stored, the default 0 makes
    // the difference equal to the whole current epoch time, so the first run always resets and
    // stamps. Math.abs also treats a stamp more than a week in the future, such as after a clock
    // change, as stale.
    if (refreshReport) {
      // The stamp is written only on reset, so the week is counted from the last reset, not from
      // each launch.
      appPreferences.putLong("fetch_report_content", currentTimeMillis);
    }
    // On reset a no-argument Report is used and the cache is not read; the cached entry under the
    // report key is left as it is. Otherwise the cached object is loaded as a Report.
    Report report = refreshReport ? new Report()
        : contentCache.getObject("_channel_or_comment_report", Report.class);
    // The chosen report, whatever getObject returned, is passed to a new Report rather than stored
    // directly.
    builder.report = new Report(report);
    builder.reportReducer = reportReducer;
    ApiAbTestReducer apiAbTestReducer = new ApiAbTestReducer();
    // The A/B test and device id states are constructed with the preferences object itself rather
    // than a value read from it.
    builder.apiAbTest = new ApiAbTest(appPreferences);
    builder.apiAbTestReducer = apiAbTestReducer;
    // The device id reducer itself takes no arguments; only its state sees preferences.
    DeviceIdReducer deviceIdReducer = new DeviceIdReducer();
    builder.deviceId = new DeviceId(appPreferences);
    builder.deviceIdReducer = deviceIdReducer;
    // The persistent state, custom playlist, restore playlist, recent labels and holiday slices
    // all use no-argument reducers and states.
    PersistentStateReducer persistentStateReducer = new PersistentStateReducer();
    builder.persistentState = new PersistentState();
    builder.persistentStateReducer = persistentStateReducer;
    CustomPlaylistReducer customPlaylistReducer = new CustomPlaylistReducer();
    builder.customPlaylist = new CustomPlaylist();
    builder.customPlaylistReducer = customPlaylistReducer;
    RestorePlaylistReducer restorePlaylistReducer = new RestorePlaylistReducer();
    builder.restorePlaylist = new RestorePlaylist();
    builder.restorePlaylistReducer = restorePlaylistReducer;
    RecentLabelsReducer recentLabelsReducer = new RecentLabelsReducer();
    builder.recentLabels = new RecentLabels();
    builder.recentLabelsReducer = recentLabelsReducer;
    HolidayStateReducer holidayStateReducer = new HolidayStateReducer();
    builder.holidayState = new HolidayState();
    builder.holidayStateReducer = holidayStateReducer;
    SplashStateReducer splashStateReducer = new SplashStateReducer();
    // Splash state is the only slice here seeded with a boolean, false.
    builder.splashState = new SplashState(false);
    builder.splashStateReducer = splashStateReducer;
    TagListStateReducer tagListStateReducer = new TagListStateReducer(contentCache);
    builder.tagListState = new TagListState();
    builder.tagListStateReducer = tagListStateReducer;
    SplashDialogStateReducer splashDialogStateReducer = new SplashDialogStateReducer();
    // Splash dialog state starts from two nulls and 3, passed as given.
    builder.splashDialogState = new SplashDialogState(null, null, 3);
    builder.splashDialogStateReducer = splashDialogStateReducer;
    // Old and new wallet info are two distinct slices, each with its own cache-aware reducer, so
    // both exist in the store side by side.
    OldWalletInfoStateReducer oldWalletInfoStateReducer = new OldWalletInfoStateReducer(contentCache);
    builder.oldWalletInfoState = new OldWalletInfoState();
    builder.oldWalletInfoStateReducer = oldWalletInfoStateReducer;
    WalletInfoStateReducer walletInfoStateReducer = new WalletInfoStateReducer(contentCache);
    builder.walletInfoState = new WalletInfoState();
    builder.walletInfoStateReducer = walletInfoStateReducer;
    SubscribedSuggestionChannelReducer subscribedSuggestionChannelReducer =
        new SubscribedSuggestionChannelReducer(contentCache);
    builder.subscribedSuggestionChannel = new SubscribedSuggestionChannel();
    builder.subscribedSuggestionChannelReducer = subscribedSuggestionChannelReducer;
    // The location and followed topic slices take no cache or preferences.
    LocationReducer locationReducer = new LocationReducer();
    builder.location = new LocationState();
    builder.locationReducer = locationReducer;
    FollowedTopicStateReducer followedTopicStateReducer = new FollowedTopicStateReducer();
    builder.followedTopicState = new FollowedTopicState();
    builder.followedTopicStateReducer = followedTopicStateReducer;
    // Settings is the only slice that needs both collaborators: the reducer gets preferences, and
    // the initial state gets preferences plus remote config.
    SettingsReducer settingsReducer = new SettingsReducer(appPreferences);
    builder.settings = new Settings(appPreferences, remoteConfigRepository);
    builder.settingsReducer = settingsReducer;
    // The search history and user properties reducers are the last two given the cache.
    SearchHistoryStateReducer searchHistoryStateReducer = new SearchHistoryStateReducer(contentCache);
    builder.searchHistoryState = new SearchHistoryState();
    builder.searchHistoryStateReducer = searchHistoryStateReducer;
    LiveMyFollowingStateReducer liveMyFollowingStateReducer = new LiveMyFollowingStateReducer();
    // Live following state is seeded with 0, passed as given.
    builder.liveMyFollowingState = new LiveMyFollowingState(0);
    builder.liveMyFollowingStateReducer = liveMyFollowingStateReducer;
    UserPropertiesStateReducer userPropertiesStateReducer = new UserPropertiesStateReducer(contentCache);
    builder.userPropertiesState = new UserPropertiesState();
    builder.userPropertiesStateReducer = userPropertiesStateReducer;
    // One object is appended to the builder's middleware list, and no other middleware is added in
    // this method.
    n3.a.a.a.l.d_2 middleware = new n3.a.a.a.l.d_2();
    builder.middlewares.add(middleware);
    // Every reducer slot assigned above is checked here, in an order that differs from assignment;
    // for example, purchases list comes after custom playlist. Each slot received a freshly
    // constructed reducer, so in this flow none of the checks throws, and one fires only if an
    // assignment above is removed. Initial state slots are not checked.
    if (builder.categoriesStateReducer == null) {
      throw new NotInitializedException("CategoriesStateReducer has not been initialized.");
    }
    if (builder.subscribedChannelStatusReducer == null) {
      throw new NotInitializedException("SubscribedChannelStatusReducer has not been initialized.");
    }
    if (builder.tagsReducer == null) {
      throw new NotInitializedException("TagsReducer has not been initialized.");
    }
    if (builder.channelSettingReducer == null) {
      throw new NotInitializedException("ChannelSettingReducer has not been initialized.");
    }
    if (builder.downloadedChannelReducer == null) {
      throw new NotInitializedException("DownloadedChannelReducer has not been initialized.");
    }
    if (builder.downloadEpisodesReducer == null) {
      throw new NotInitializedException("DownloadEpisodesReducer has not been initialized.");
    }
    if (builder.accountReducer == null) {
      throw new NotInitializedException("AccountReducer has not been initialized.");
    }
    if (builder.countryReducer == null) {
      throw new NotInitializedException("CountryReducer has not been initialized.");
    }
    if (builder.currentPlayingEpisodeReducer == null) {
      throw new NotInitializedException("CurrentPlayingEpisodeReducer has not been initialized.");
    }
    if (builder.currentPlayingRadioEpisodeReducer == null) {
      throw new NotInitializedException("CurrentPlayingRadioEpisodeReducer has not been initialized.");
    }
    if (builder.playlistReducer == null) {
      throw new NotInitializedException("PlaylistReducer has not been initialized.");
    }
    if (builder.trackListReducer == null) {
      throw new NotInitializedException("TrackListReducer has not been initialized.");
    }
    if (builder.myChannelReducer == null) {
      throw new NotInitializedException("MyChannelReducer has not been initialized.");
    }
    if (builder.recordDraftReducer == null) {
      throw new NotInitializedException("RecordDraftReducer has not been initialized.");
    }
    if (builder.publishedChannelsReducer == null) {
      throw new NotInitializedException("PublishedChannelsReducer has not been initialized.");
    }
    if (builder.publishedEpisodesReducer == null) {
      throw new NotInitializedException("PublishedEpisodesReducer has not been initialized.");
    }
    if (builder.favoritedEpisodesReducer == null) {
      throw new NotInitializedException("FavoritedEpisodesReducer has not been initialized.");
    }
    if (builder.episodeHistoriesReducer == null) {
      throw new NotInitializedException("EpisodeHistoriesReducer has not been initialized.");
    }
    if (builder.episodeNewReleaseReducer == null) {
      throw new NotInitializedException("EpisodeNewReleaseReducer has not been initialized.");
    }
    if (builder.reportReducer == null) {
      throw new NotInitializedException("ReportReducer has not been initialized.");
    }
    if (builder.apiAbTestReducer == null) {
      throw new NotInitializedException("ApiAbTestReducer has not been initialized.");
    }
    if (builder.deviceIdReducer == null) {
      throw new NotInitializedException("DeviceIdReducer has not been initialized.");
    }
    if (builder.persistentStateReducer == null) {
      throw new NotInitializedException("PersistentStateReducer has not been initialized.");
    }
    if (builder.customPlaylistReducer == null) {
      throw new NotInitializedException("CustomPlaylistReducer has not been initialized.");
    }
    if (builder.purchasesListStateReducer == null) {
      throw new NotInitializedException("PurchasesListStateReducer has not been initialized.");
    }
    if (builder.restorePlaylistReducer == null) {
      throw new NotInitializedException("RestorePlaylistReducer has not been initialized.");
    }
    if (builder.recentLabelsReducer == null) {
      throw new NotInitializedException("RecentLabelsReducer has not been initialized.");
    }
    if (builder.holidayStateReducer == null) {
      throw new NotInitializedException("HolidayStateReducer has not been initialized.");
    }
    if (builder.splashStateReducer == null) {
      throw new NotInitializedException("SplashStateReducer has not been initialized.");
    }
    if (builder.tagListStateReducer == null) {
      throw new NotInitializedException("TagListStateReducer has not been initialized.");
    }
    if (builder.splashDialogStateReducer == null) {
      throw new NotInitializedException("SplashDialogStateReducer has not been initialized.");
    }
    if (builder.oldWalletInfoStateReducer == null) {
      throw new NotInitializedException("OldWalletInfoStateReducer has not been initialized.");
    }
    if (builder.walletInfoStateReducer == null) {
      throw new NotInitializedException("WalletInfoStateReducer has not been initialized.");
    }
    if (builder.subscribedSuggestionChannelReducer == null) {
      throw new NotInitializedException("SubscribedSuggestionChannelReducer has not been initialized.");
    }
    if (builder.locationReducer == null) {
      throw new NotInitializedException("LocationReducer has not been initialized.");
    }
    if (builder.followedTopicStateReducer == null) {
      throw new NotInitializedException("FollowedTopicStateReducer has not been initialized.");
    }
    if (builder.settingsReducer == null) {
      throw new NotInitializedException("SettingsReducer has not been initialized.");
    }
    if (builder.searchHistoryStateReducer == null) {
      throw new NotInitializedException("SearchHistoryStateReducer has not been initialized.");
    }
    if (builder.liveMyFollowingStateReducer == null) {
      throw new NotInitializedException("LiveMyFollowingStateReducer has not been initialized.");
    }
    if (builder.userPropertiesStateReducer == null) {
      throw new NotInitializedException("UserPropertiesStateReducer has not been initialized.");
    }
    // The store is built only after every check passes, so a missing reducer surfaces as
    // NotInitializedException from get rather than as a store holding a null reducer.
    DroiduxRootStore store = new DroiduxRootStore(builder);
    d.l.a.a.a.i.b.c(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
