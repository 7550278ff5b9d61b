/*
 * Binds one row per playlist name and lets the user put the current episodes into or take them out
 * of that playlist. Each bind works out the checkbox state by checking every episode's id against
 * the ids stored for the row's playlist. A tap on the checkbox or on the row then calls the add or
 * remove method, which writes through the playlist store and logs an event tagged with `from`.
 * `episodes` and `from` are set on the adapter and shared by all rows, and binding sets `from` to
 * "drawer" if it is unset.
 */
package fm.welvilin.audio.radio.podcast.ui.play.playlist

import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import fm.welvilin.audiobook.radio.podcastz.R.id
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.core.ui.AppPreferences as PreferencesHelper
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audiobook.radio.podcastz.R

import javax.inject.Inject

/**
 * Lists playlist names, each with a checkbox telling whether all [episodes] are in that playlist.
 */
public class AddToPlaylistAdapter @Inject
        constructor() : BaseQuickAdapter<String, BaseViewHolder>(R.layout.h6) {

    @Inject
    lateinit var eventLogger: WelviLinEventLogger

    @Inject
    lateinit var mClickUtil: SingleClickUtil

    @Inject
    lateinit var mStoreHelper: StoreHelper

    @Inject
    lateinit var mPreferencesHelper: PreferencesHelper

    // When null, `contained` stays true, so every row binds as checked.
    public var episodes: MutableList<Episode>? = null
    var from: String? = null

    fun addEpisodesToPlaylist(playlistName: String?, episodes: List<Episode>?) {
        // Null or empty input returns here, so nothing is stored, remembered or logged.
        if (playlistName == null || episodes == null || episodes.isEmpty()) {
            return
        }

        mStoreHelper.getPlaylistStore().addEpisodes(playlistName,
                episodes)
        // Only adding records this name; removing leaves the stored value as it is.
        mPreferencesHelper.setString("last_added_playlist_name", playlistName)
        // `from` must be non-null here; `convert` sets it when a row is bound.
        eventLogger.analytics.logCountedEvent("user_action",
                "playlist_add", from!!)
    }

    fun removeEpisodesFromPlaylist(playlistName: String?, episodes: List<Episode>?) {
        if (playlistName == null || episodes == null || episodes.isEmpty()) {
            return
        }
        // Removal passes only the episode ids, while adding passes whole episodes.
        mStoreHelper.getPlaylistStore().removeEpisodes(playlistName,
                episodes.map { it.eid })
        eventLogger.analytics.logCountedEvent("user_action", "playlist_del", from!!)
    }

    override fun convert(holder: BaseViewHolder, name: String) {
        if (from == null) {
            from = "drawer"
        }
        holder.itemView.findViewById<TextView>(id.name).text = name
        // The first row stands for the default playlist
        val playlistTitle = if (holder.layoutPosition == 0) "_default" else name
        val episodeIds = mStoreHelper.rootStore.getPlaylist().getEids(playlistTitle)
        // Starts true and turns false at the first missing id: with episodes A and B and a
        // playlist holding only A, the row binds unchecked.
        var contained = true
        if (episodes != null) {
            episodes!!.forEach {
                if (!episodeIds.contains(it.getEid())) {
                    contained = false
                }
            }
        }
        holder.itemView.findViewById<CheckBox>(id.checkbox).isChecked = contained
        holder.itemView.findViewById<CheckBox>(id.checkbox).setOnClickListener {
            // The CheckBox has already toggled itself when this runs, so its new state is read
            // instead of flipped.
            contained = holder.itemView.findViewById<CheckBox>(id.checkbox).isChecked
            if (contained) {
                addEpisodesToPlaylist(playlistTitle, episodes)
            } else {
                removeEpisodesFromPlaylist(playlistTitle, episodes)
            }
        }

        holder.itemView.setOnClickListener {
            // A row tap does not toggle the CheckBox, so the shared `contained` is flipped here
            // and the box is updated after the write.
            contained = !contained
            if (contained) {
                addEpisodesToPlaylist(playlistTitle, episodes)
            } else {
                removeEpisodesFromPlaylist(playlistTitle, episodes)
            }

            holder.itemView.findViewById<CheckBox>(id.checkbox).isChecked = contained
        }
    }


}
