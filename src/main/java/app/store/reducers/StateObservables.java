package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedRadioEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.data.store.meditation.MeditationCombinationListState;

import app.data.audiobook.summary.AudiobookSummaryAction;
import app.cache.category.CategoryChannelRequest;
import app.cache.provider.ProviderChannelRequest;
import app.data.recommend.channel.ChannelRecommendAction;
import app.data.search.hint.SearchHintAction;
import app.cache.summary.SummaryRequest;
import app.cache.theme.ThemeRequest;
import app.channel.episodes.EpisodeListResult;
import app.live.state.LanguagesState;
import app.live.state.LiveBalanceState;
import app.live.state.LiveGiftListState;
import app.live.state.LiveReportState;
import app.live.state.TagListState;
import app.live.state.LiveVoiceTagsState;
import app.store.meditation.MeditationCategoriesListState;
import app.network.content.PublisherChannelBundleResult;
import app.network.content.PublisherListResult;
import app.network.content.RecentEpisodeResult;
import app.data.store.post.HotTopicTagsState;
import app.data.store.post.PostSummaryState;
import app.radio.query.RadioEpisodeState;
import app.radio.query.RadioGenresState;

/**
 * Declares the store's readable state as RxJava observables, plus two synchronous getters,
 * getSearchHint and getLoadedChannels, that pair with observeSearchHint and observeLoadedChannels
 * for reading the current value without subscribing. It extends n3.rx.flow.EventTransformer, so
 * implementers also take part in that event flow. The five default methods add further names for
 * existing streams and getters; each only forwards to its target, so an implementation supplies
 * just the abstract methods and the aliases follow it.
 */
public interface StateObservables extends n3.rx.flow.EventTransformer {

  io.reactivex.Observable<LoadedChannels> observeLoadedChannels();

  io.reactivex.Observable<RadioEpisodeState> observeRadioEpisodeState();

  io.reactivex.Observable<MeditationCategoriesListState> observeMeditationCategories();

  io.reactivex.Observable<LiveBalanceState> observeLiveBalance();

  /**
   * Carries CategoryChannelRequest values; the observeCategories alias does not forward here but
   * to observeProviderChannels.
   */
  io.reactivex.Observable<CategoryChannelRequest> observeCategoryChannels();

  io.reactivex.Observable<LiveVoiceTagsState> observeLiveVoiceTags();

  io.reactivex.Observable<ProviderChannelRequest> observeProviderChannels();

  io.reactivex.Observable<AudiobookSummaryAction> observeAudiobookSummary();

  io.reactivex.Observable<RadioGenresState> observeRadioGenres();

  io.reactivex.Observable<HotTopicTagsState> observeHotTopicTags();

  /**
   * Synchronous counterpart of observeSearchHint: returns a value directly instead of a stream.
   */
  SearchHintAction getSearchHint();

  io.reactivex.Observable<SummaryRequest> observeSummary();

  io.reactivex.Observable<LoadedRadioEpisodes> observeLoadedRadioEpisodes();

  /**
   * Same PublisherListResult type that NetworkListReducer keeps.
   */
  io.reactivex.Observable<PublisherListResult> observePublisherList();

  io.reactivex.Observable<LiveGiftListState> observeLiveGiftList();

  io.reactivex.Observable<PublisherChannelBundleResult> observePublisherChannelBundle();

  io.reactivex.Observable<LanguagesState> observeLanguages();

  /**
   * Same signature as in AppStore, so a class implementing both interfaces supplies one
   * observeLoadedEpisodes for both.
   */
  io.reactivex.Observable<LoadedEpisodes> observeLoadedEpisodes();

  io.reactivex.Observable<SearchHintAction> observeSearchHint();

  io.reactivex.Observable<MeditationCombinationListState> observeMeditationCombinations();

  /**
   * Synchronous read of the loaded channels; getChannelMap forwards here, and
   * observeLoadedChannels and observeChannels give the same type as a stream.
   */
  LoadedChannels getLoadedChannels();

  io.reactivex.Observable<ThemeRequest> observeTheme();

  /**
   * Same EpisodeListResult type that UserProfileReducer keeps.
   */
  io.reactivex.Observable<EpisodeListResult> observeEpisodeList();

  io.reactivex.Observable<ChannelRecommendAction> observeChannelRecommend();

  /**
   * Same RecentEpisodeResult type that NetworkFeedReducer stores.
   */
  io.reactivex.Observable<RecentEpisodeResult> observeRecentEpisodes();

  /**
   * Same PostSummaryState type that SettingsReducer keeps.
   */
  io.reactivex.Observable<PostSummaryState> observePostSummary();

  io.reactivex.Observable<LiveReportState> observeLiveReport();

  /**
   * Returns the TagListState from app.live.state, not the app.store.taglist.TagListState that
   * TagListReducer holds.
   */
  io.reactivex.Observable<TagListState> observeLiveTagList();

  /**
   * Target of the observeSyncedEpisodes alias.
   */
  io.reactivex.Observable<SyncedEpisodeInfo> observeSyncedEpisodeInfo();

  /** The screens' name for observeSyncedEpisodeInfo (each episode's synced playback state). */
  default io.reactivex.Observable<SyncedEpisodeInfo> observeSyncedEpisodes() {
    // Pure forwarding; overriding observeSyncedEpisodeInfo changes this too, while overriding this
    // alias leaves the original untouched.
    return observeSyncedEpisodeInfo();
  }

  /** ChannelDetailFragment's name for observeChannelRecommend. */
  default io.reactivex.Observable<ChannelRecommendAction> observeSubscriptions() {
    // Returns observeChannelRecommend's stream, so its items are ChannelRecommendAction values.
    return observeChannelRecommend();
  }

  /** ChannelDetailFragment's and ProviderChannelActivity's name for observeProviderChannels. */
  default io.reactivex.Observable<ProviderChannelRequest> observeCategories() {
    // Items are ProviderChannelRequest values, the same stream observeProviderChannels returns.
    return observeProviderChannels();
  }

  /** ChannelDetailActivity's name for getLoadedChannels (the loaded channels by cid). */
  default LoadedChannels getChannelMap() {
    // Returns exactly what getLoadedChannels returns.
    return getLoadedChannels();
  }

  /** The channel lists' name for observeLoadedChannels. */
  default io.reactivex.Observable<LoadedChannels> observeChannels() {
    // Forwards to observeLoadedChannels with no transformation.
    return observeLoadedChannels();
  }
}
