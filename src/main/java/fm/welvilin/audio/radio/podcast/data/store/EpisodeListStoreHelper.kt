package fm.welvilin.audio.radio.podcast.data.store

import app.channel.reducer.ChannelActions
import app.radio.episode.load.EpisodeActionDispatcher
import app.store.newrelease.SearchState
import app.store.reducers.RootStore
import app.store.reducers.StateObservables
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The new-release screen's lists: [store] gives the new-release records (the root store's search
 * state) and the episodes and channels the data store has loaded (the tag fragment lists those); [remoteActions] loads the listed episodes into
 * the data store, or drops them from it; [localActions] loads their channels into it.
 */
class EpisodeListStoreHelper @Inject constructor(
        rootStore: RootStore,
        dataStore: StateObservables,
        episodeHelper: EpisodeHelper,
        channelHelper: ChannelHelper
) {
    @JvmField
    val store = Store(rootStore, dataStore)

    val remoteActions = RemoteActions(EpisodeActionDispatcher(dataStore, episodeHelper))

    val localActions = LocalActions(ChannelActions.create(dataStore, channelHelper))

    class Store(private val rootStore: RootStore, private val dataStore: StateObservables) {
        fun observeState(): Observable<SearchState> = rootStore.observeSearchState()

        fun channels(): LoadedChannels = dataStore.loadedChannels

        /** The tag fragment's names: the loaded episodes and channels, as streams and as they are now. */
        fun episodesStream(): Observable<LoadedEpisodes> = dataStore.observeLoadedEpisodes()

        fun channelsStream(): Observable<LoadedChannels> = dataStore.observeChannels()

        fun getLoadedEpisodes(): LoadedEpisodes = episodesStream().blockingFirst()

        fun getLoadedChannels(): LoadedChannels = dataStore.loadedChannels
    }

    class RemoteActions(private val actions: EpisodeActionDispatcher) {
        /** Loads the given episodes (Episode objects or eids) with their status. */
        fun add(episodes: List<*>) {
            actions.reloadAsync(episodes.mapNotNull { if (it is Episode) it.eid else it as? String })
        }

        fun remove(eids: List<String>) {
            actions.remove(eids)
        }
    }

    class LocalActions(private val channels: ChannelActions.ChannelActionsReducer) {
        /** Loads the channels the data store does not hold yet. */
        fun add(cids: Collection<String>) {
            if (cids.isNotEmpty()) channels.loadChannels(cids)
        }

        /** Loaded channels stay in the data store (it has no action that drops them). */
        fun remove(cids: Collection<String>) {
        }
    }
}
