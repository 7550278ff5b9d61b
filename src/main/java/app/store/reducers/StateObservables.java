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
import app.store.reducers.live.LiveTagListState;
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
 * Most state here is reachable only through observe methods. Loaded channels and the search hint
 * also have getters for their current value.
 */
public interface StateObservables extends n3.rx.flow.EventTransformer {

  o3.a.s<LoadedChannels> observeLoadedChannels();

  o3.a.s<RadioEpisodeState> observeRadioEpisodeState();

  o3.a.s<MeditationCategoriesListState> observeMeditationCategories();

  o3.a.s<LiveBalanceState> observeLiveBalance();

  o3.a.s<CategoryChannelRequest> observeCategoryChannels();

  o3.a.s<LiveVoiceTagsState> observeLiveVoiceTags();

  o3.a.s<ProviderChannelRequest> observeProviderChannels();

  o3.a.s<AudiobookSummaryAction> observeAudiobookSummary();

  o3.a.s<RadioGenresState> observeRadioGenres();

  o3.a.s<HotTopicTagsState> observeHotTopicTags();

  /**
   * Besides observeSearchHint, this is the only way to read the search hint's current value
   * without observing it.
   */
  SearchHintAction getSearchHint();

  o3.a.s<SummaryRequest> observeSummary();

  o3.a.s<LoadedRadioEpisodes> observeLoadedRadioEpisodes();

  o3.a.s<PublisherListResult> observePublisherList();

  o3.a.s<LiveGiftListState> observeLiveGiftList();

  o3.a.s<PublisherChannelBundleResult> observePublisherChannelBundle();

  o3.a.s<LanguagesState> observeLanguages();

  /**
   * The same signature is declared in AppStore. A class implementing both interfaces provides one
   * method, and the return types must stay the same.
   */
  o3.a.s<LoadedEpisodes> observeLoadedEpisodes();

  o3.a.s<SearchHintAction> observeSearchHint();

  o3.a.s<MeditationCombinationListState> observeMeditationCombinations();

  /**
   * Besides observeLoadedChannels, this is the only direct read of loaded channels.
   */
  LoadedChannels getLoadedChannels();

  o3.a.s<ThemeRequest> observeTheme();

  o3.a.s<EpisodeListResult> observeEpisodeList();

  o3.a.s<ChannelRecommendAction> observeChannelRecommend();

  o3.a.s<RecentEpisodeResult> observeRecentEpisodes();

  o3.a.s<PostSummaryState> observePostSummary();

  o3.a.s<LiveReportState> observeLiveReport();

  o3.a.s<LiveTagListState> observeLiveTagList();

  o3.a.s<SyncedEpisodeInfo> observeSyncedEpisodeInfo();

}
