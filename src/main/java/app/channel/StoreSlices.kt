package app.channel

import app.store.reducers.RootStore
import app.tags.store.ChannelRecord
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus

/**
 * The root store's slices under the names the channel and Subscribed screens read them by:
 * `tags` is the tag record, `subscribedChannelStatus` the subscribed channels' status.
 */
val RootStore.tags: ChannelRecord
    get() = recordState

val RootStore.subscribedChannelStatus: SubscribedChannelStatus
    get() = subscribedStatus

/** The subscribed channels' ids. */
val SubscribedChannelStatus.cids: Set<String>
    get() = getCids()

/** The tag names in their sort order, as a list the caller may change. */
val ChannelRecord.tagNames: MutableList<String>
    get() = allTagNames

/** The ids of the channels that carry the tag. */
fun ChannelRecord.cidsForTag(label: String): Set<String> = getCidsForTag(label)

/** The subscribed channels' status as it changes. */
fun RootStore.observeSubscribedChannelStatus(): io.reactivex.Observable<SubscribedChannelStatus> = observeSubscribedStatus()

/** The tag record as it changes. */
fun RootStore.observeTags(): io.reactivex.Observable<ChannelRecord> = observeRecordState()

/** The ids of the channels that carry the tag. */
fun ChannelRecord.getCidsFromTag(label: String): Set<String> = getCidsForTag(label)

/** The country the content is picked for (its code is the text). */
val RootStore.country: app.splash.v2.TextHolder
    get() = playerStateValue

/** The country's code, e.g. "us". */
val app.splash.v2.TextHolder.code: String
    get() = text

/** The network (publisher) list of the Networks screen as it loads. */
fun app.store.reducers.StateObservables.observeNetworkList(): io.reactivex.Observable<app.network.content.PublisherListResult> =
        observePublisherList()

/** A network's channels (its publisher bundle) as they load. */
fun app.store.reducers.StateObservables.observeNetworkChannelsState(): io.reactivex.Observable<app.network.content.PublisherChannelBundleResult> =
        observePublisherChannelBundle()

/** A network's recent episodes, page by page, as they load. */
fun app.store.reducers.StateObservables.observeNetworkEpisodesState(): io.reactivex.Observable<app.network.content.RecentEpisodeResult> =
        observeRecentEpisodes()

/** The playlist episodes were last added to ("_default" until one is chosen). */
val app.core.ui.AppPreferences.lastPlaylistName: String
    get() = getString("last_playlist_name", "_default") ?: "_default"
