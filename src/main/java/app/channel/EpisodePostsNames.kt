package app.channel

import android.app.Activity
import app.deeplink.RouteLauncher
import app.playback.event.PostHolder
import app.store.reducers.ReducerProvider
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.store.ChannelStoreHelper
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper

/** The episode the post of a post event belongs to. */
val PostHolder.eid: String?
    get() = post.eid

private val episodeListCachePolicy = ChannelStoreHelper.CachePolicy()

/** The cache stamps of the episode store's lists (one set for the app, as the channel store's). */
val ReducerProvider.cacheHelper: ChannelStoreHelper.CachePolicy
    get() = episodeListCachePolicy

/** The `_t` stamp of a list request of the type and id: kept until forced. */
fun ChannelStoreHelper.CachePolicy.getCachePolicy(type: Int, id: String, force: Boolean): Long =
        getCacheTime(type, id, force)

/** Opens the episode's detail page. */
@Suppress("UNUSED_PARAMETER")
fun EpisodeHelper.gotoEpisodeDetail(activity: Activity, episode: Episode) = RouteLauncher.openEpisodeDetail(episode)

/** A row's download button: starts, or stops, the episode's download (as toggleEpisodeDownload). */
fun app.data.EpisodeDownloadController.handleEpisodeClick(episodes: fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes,
                                                          episode: Episode, view: android.view.View, section: String) =
        toggleEpisodeDownload(episodes, episode, view, section)
