package app.playlist.consumer

import android.view.LayoutInflater
import android.view.ViewGroup
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.player.Playlist
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistAdapter
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.functions.Consumer as g
import io.reactivex.Observable as s

// Refreshes the playlist screen whenever the playlist changes.
class PlaylistConsumer<T>(val activity: PlaylistActivity) : g<T> {
    override fun accept(value: T) {
        // value must be a Playlist; any other type throws ClassCastException here.
        val playlist = value as Playlist
        // Eids are stored on the activity before the empty check, so both branches leave
        // playlistEids matching the current playlist.
        activity.playlistEids = playlist.getEids(activity.playlistName).toMutableList()
        if (activity.playlistEids.isEmpty()) {
            // Empty case: clear adapter and install the empty view.
            (activity.adapter as PlaylistAdapter).setNewData(emptyList())
            (activity.adapter as PlaylistAdapter).setEmptyView(activity.createEmptyView())
            // Returning early leaves allEpisodeList, order and the header as they were.
            return
        }

        // Nothing loaded yet: show the loading view.
        if (activity.allEpisodeList == null || activity.allEpisodeList.isEmpty()) {
            val ctx = activity.mRecyclerView.getContext()
            val parent = activity.mRecyclerView.getParent() as ViewGroup
            // attachToRoot is false: the parent only supplies layout params, and the adapter owns
            // the view.
            val empty = LayoutInflater.from(ctx).inflate(R.layout.o4, parent, false)
            (activity.adapter as PlaylistAdapter).setEmptyView(empty)
        }

        // Sort order of the playlist for this name.
        val sortOrder = playlist.getOrder(activity.playlistName)

        // Build a map from the loaded episode list.
        val episodeById = s.fromIterable(activity.allEpisodeList)
            .toMap(EpisodeIdExtractor.INSTANCE as io.reactivex.functions.Function<Episode, Any?>)
            .blockingGet() as Map<*, *>

        // Map the playlist's eids to episodes, in playlist order.
        var missingEids = ArrayList<Any?>()
        // missingEids is shared with the mapper, so it is read at the reducer call only after this
        // chain has produced ordered.
        val ordered = s.fromIterable(activity.playlistEids)
            .map(EpisodeLookupMapper<String, Episode>(episodeById, missingEids))
            .toList()
            .blockingGet() as List<Episode>

        // episodeById and ordered are built from allEpisodeList first, so it is emptied only now.
        // The same list instance is refilled in place.
        activity.allEpisodeList.clear()
        activity.allEpisodeList.addAll(ordered)
        activity.episodeListStore.createEpisodeReducer().reloadAsync(missingEids as Collection<String>)
        activity.updateEpisodeAdapter()

        // If the playlist's sort order changed, push it into the header view.
        if (activity.order != sortOrder) {
            // order is updated even when headerView is null, so a later change is still compared
            // against the latest value.
            activity.order = sortOrder
            val header = activity.headerView
            if (header != null) {
                header.bind(activity.filter, activity.order, null)
            }
        }
    }
}
