package app.newrelease.episodes

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.store.newrelease.SearchState
import app.radio.episode.load.EpisodeActionDispatcher
import app.radio.episode.load.EpisodesReducer
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseAdapter
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseChannelEpisodesActivity
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.functions.Consumer
import io.reactivex.Observable

// Syncs the new-release episodes of one channel with the store.
class NewReleaseConsumer<T>(val activity: NewReleaseChannelEpisodesActivity) : Consumer<T> {
    override fun accept(value: T) {
        val searchState = value as SearchState
        // Every channel's episodes are grouped, and only the group for activity.cid is kept below.
        val groups = EpisodeGrouper.getGroup(searchState, 1, activity.newReleaseOrder)
        var episodesInGroup = emptyList<Episode>()
        val eids = ArrayList<String>()

        // Pick the group whose key matches the channel being viewed.
        val matching = ArrayList<EpisodeGroup>()
        for (group in groups) {
            if ((group as EpisodeGroup).key.cid == activity.cid)
                matching.add(group)
        }
        // If several groups match, the last one wins. If none match, episodesInGroup stays empty
        // and the empty branch below is taken.
        for (group in matching) {
            episodesInGroup = group.episodes
        }

        // Drop episodes without an eid, then collect the eids.
        val withEid = ArrayList<Episode>()
        for (episode in episodesInGroup) {
            // TextUtils.isEmpty also rejects null, so eidList holds only non-empty eids.
            if (!TextUtils.isEmpty(episode.eid))
                withEid.add(episode)
        }
        for (episode in withEid) {
            episode.cid
            episode.eid
            eids.add(episode.eid)
        }

        activity.eidList = eids

        // Short branch: no eids => blank the adapter and show the empty view.
        if (activity.eidList.isEmpty()) {
            (activity.adapter as NewReleaseAdapter).setEpisodes(ArrayList())
            (activity.adapter as NewReleaseAdapter).setEmptyView(activity.emptyView())
            // Returning early skips the store sync, so loaded episodes are kept while the view is
            // empty.
            return
        }

        // Otherwise compute which eids are already loaded vs. need loading.
        val dbEids = io.reactivex.Observable.fromIterable(activity.allEpisodeList)
            .filter(EpisodeHasEidPredicate.INSTANCE)
            .map(EpisodeEidMapper.INSTANCE)
            .toList()
            .blockingGet() as MutableList<String>

        // Nothing loaded yet: show the loading view.
        if (dbEids.isEmpty()) {
            val ctx = activity.mRecyclerView.getContext()
            val parent = activity.mRecyclerView.getParent() as ViewGroup
            val empty = LayoutInflater.from(ctx).inflate(R.layout.o4, parent, false)
            (activity.adapter as NewReleaseAdapter).setEmptyView(empty)
        }

        // Eids that are not in the current data yet (new to load).
        val newEids = ArrayList<String>()
        for (eid in activity.eidList) {
            // remove() drops one match per eid. Example: eidList [a,b,c] and dbEids [b,d] give
            // newEids [a,c] and leave dbEids [d]. A duplicate eid with a single loaded copy lands
            // in newEids.
            if (!dbEids.remove(eid))
                newEids.add(eid)
        }

        // Anything left in dbEids is no longer in the list; remove it.
        if (!dbEids.isEmpty()) {
            val store = activity.dataStore
            val helper = activity.episodeHelper
            if (!dbEids.isEmpty()) {
                // Leftover dbEids were loaded but are no longer in this channel's list, so they
                // are removed from the store.
                store.transform(EpisodesReducer.RemoveAction(dbEids)).subscribe()
            }
        }

        // Only eids not already loaded are fetched again. Nothing is dispatched when every eid was
        // loaded.
        if (!newEids.isEmpty()) {
            EpisodeActionDispatcher(
                activity.dataStore,
                activity.episodeHelper
            ).reloadAsync(newEids)
        }
    }
}
