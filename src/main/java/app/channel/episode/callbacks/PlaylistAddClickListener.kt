/*
 * Adds the fragment's current episode to the last-used playlist, falling back to the default
 * playlist when that name is not in the store. It then shows a snackbar whose action passes the
 * same episode to fragment.addEpisodesToPlaylist and logs the click.
 */
package app.channel.episode.callbacks

import android.view.View
import app.channel.lastPlaylistName
import android.view.ViewGroup
import app.ui.WindowUtils
import com.google.android.material.snackbar.Snackbar
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment
import fm.welvilin.audiobook.radio.podcastz.R

class PlaylistAddClickListener(private val fragment: EpisodeDetailBottomFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val episodes = arrayListOf<Episode>().also {
            it.add(fragment.episode!!)
        }

        // Start from the saved playlist name
        var targetPlaylist = fragment.preferencesHelper.lastPlaylistName
        // The fallback is decided before addEpisodes because the store uses the internal
        // "_default" name.
        fragment.storeHelper.let { it ->
            if (!it.containsPlaylist(targetPlaylist)) {
                // Fall back to the default playlist
                targetPlaylist = "_default"
            }
            fragment.storeHelper.getPlaylistStore().addEpisodes(targetPlaylist, episodes)
        }

        // Show the default playlist under its display name
        if ("_default" == targetPlaylist) {
            targetPlaylist = fragment.context!!.getString(R.string.ib)
        }
        val activity = fragment.rootView!!.rootView

        val context = fragment.context!!
        Snackbar.make(activity, context.getString(R.string.aa6, targetPlaylist), Snackbar.LENGTH_LONG)
                .setAction(fragment.context!!.getString(R.string.eb)) {
                    fragment.addEpisodesToPlaylist(arrayListOf<Episode>().apply {
                        add(fragment.episode!!)
                    })

                    fragment.analytics.analytics.logEvent("user_action", "playlist_clksnackbar", "")
                }
                .setActionTextColor(fragment.resources.getColor(R.color.kb))
                .also { view ->
                    with(view.view.layoutParams as ViewGroup.MarginLayoutParams) {
                        // Raises the snackbar by the navigation bar height to keep it above that
                        // bar.
                        bottomMargin = WindowUtils.getNavigationBarHeight(fragment.context!!)
                        view.view.layoutParams = this
                    }
                }
                .show()

        // Logged on every tap, whether or not the snackbar action is used.
        fragment.analytics.analytics.logEvent("user_action", "playlist_add", "drawer")
    }
}
