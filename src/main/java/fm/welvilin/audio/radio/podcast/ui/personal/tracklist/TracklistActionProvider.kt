/*
 * Supplies a toolbar action view that shows the player's current playback mode as an icon and lets
 * the user switch it from a popup menu. onCreateActionView injects dependencies, picks a dark or
 * light icon set from the stored theme, and sets the icon for the player's mode. Clicking the icon
 * opens a three-item menu that highlights the current mode. Choosing a different mode goes through
 * modeClick, which shows a toast, swaps the icon, updates the player and logs an event. The three
 * icon fields are shared state: they are written when the view is created and read by both the
 * menu and modeClick.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.tracklist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.github.zawadz88.materialpopupmenu.popupMenu
import fm.welvilin.audiobook.radio.podcastz.R.id
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.lifecycle.ComponentLocator
import app.deeplink.AppUtils
import app.data.wallet.ThemeManager as ThemeUtils
import app.toast.ToastUtils
import fm.welvilin.audiobook.radio.podcastz.R
import app.live.room.setup.broadcaster.CollectionUtils
import fm.welvilin.player.WelviLinPlayer
import javax.inject.Inject

class TracklistActionProvider(context: Context) : androidx.core.view.ActionProvider(context) {
    companion object {
        // Supported playback modes: 0 = default, 1 = once, 3 = loop
        val MODES = CollectionUtils.collectionOf(0, 1, 3)
    }

    /**
     * Filled by the inject call at the start of onCreateActionView; reading these before it runs
     * throws UninitializedPropertyAccessException.
     */
    @Inject internal lateinit var welviLinPlayer: WelviLinPlayer
    @Inject internal lateinit var themeUtils: ThemeUtils
    @Inject internal lateinit var eventLogger: WelviLinEventLogger

    /**
     * Start with the light set and are reassigned each time the action view is created, so the
     * menu and modeClick use whichever set was chosen last.
     */
    var modeDefault = R.drawable.a_k
    var modeLoop = R.drawable.a_i
    var modeOnce = R.drawable.a_m

    override fun onCreateActionView(): View {
        // If no component is returned, injection is skipped and the first lateinit access below
        // throws.
        ComponentLocator.getComponent()?.inject(this)
        val root = LayoutInflater.from(context).inflate(R.layout.q3, null)

        // Icons follow the stored theme setting, while the popup style below checks the context's
        // theme separately.
        if (themeUtils.isDarkStoredTheme()) {
            modeDefault = R.drawable.a_j
            modeLoop = R.drawable.a_h
            modeOnce = R.drawable.a_l
        } else {
            modeDefault = R.drawable.a_k
            modeLoop = R.drawable.a_i
            modeOnce = R.drawable.a_m
        }
        // Any mode outside 0, 1 and 3 shows the default icon; for example, 2 maps to modeDefault.
        val modeIcon = when (welviLinPlayer.playbackMode) {
            1 -> modeOnce
            3 -> modeLoop
            0 -> modeDefault
            else -> modeDefault
        }
        root.findViewById<ImageView>(id.playbackMode).setImageResource(modeIcon)
        root.findViewById<ImageView>(id.playbackMode).setOnClickListener { view: View ->
            val mode = welviLinPlayer.playbackMode
            val popupMenu = popupMenu {
                if (ThemeUtils.isDarkTheme(context)) {
                    style = R.style.qs
                }
                section {
                    item {
                        labelRes = R.string.a2j
                        icon = modeDefault
                        // Default is highlighted for any mode below 1, including negatives, while
                        // the other two items need an exact match.
                        labelColor = if (mode < 1) ContextCompat.getColor(context, R.color.kb) else ContextCompat.getColor(context, AppUtils.getThemeResourceId(context, R.attr.ej))
                        iconColor = labelColor
                        // Picking the mode that is already active does nothing: no toast, no
                        // player call and no event.
                        callback = {
                            if (mode != 0) {
                                modeClick(view, 0)
                            }
                        }
                    }
                    item {
                        labelRes = R.string.a2k
                        icon = modeLoop
                        labelColor = if (mode == 3) ContextCompat.getColor(context, R.color.kb) else ContextCompat.getColor(context, AppUtils.getThemeResourceId(context, R.attr.ej))
                        iconColor = labelColor
                        callback = {
                            if (mode != 3) {
                                modeClick(view, 3)
                            }
                        }
                    }
                    item {
                        labelRes = R.string.a2i
                        icon = modeOnce
                        labelColor = if (mode == 1) ContextCompat.getColor(context, R.color.kb) else ContextCompat.getColor(context, AppUtils.getThemeResourceId(context, R.attr.ej))
                        iconColor = labelColor
                        callback = {
                            if (mode != 1) {
                                modeClick(view, 1)
                            }
                        }
                    }
                }
            }
            popupMenu.show(view.context, view)
        }
        return root
    }

    private fun modeClick(v: View, mode: Int) {
        val prompt: Int
        val icon: Int
        when (mode) {
            0 -> {
                prompt = R.string.a3l
                icon = modeDefault
            }
            3 -> {
                prompt = R.string.a3k
                icon = modeLoop
            }
            1 -> {
                prompt = R.string.a3g
                icon = modeOnce
            }
            else -> {
                prompt = R.string.a3l
                icon = modeDefault
            }
        }
        ToastUtils.showToastResource(prompt)
        // v is the clicked icon itself, and a view's findViewById returns the view when its own id
        // matches.
        v.findViewById<ImageView>(id.playbackMode).setImageResource(icon)
        welviLinPlayer.setPlaybackMode(mode, "p")
        // The mode number is sent as a string label; for example, mode 3 logs "3".
        eventLogger.analytics.logEvent("user_action", "playmode", "" + mode)
    }
}
