/*
 * When a view is clicked, builds and shows a popup menu anchored to it. The first section has a
 * leading custom entry plus one custom entry for each tag in the activity's root store. The second
 * section holds a single item that opens the new-tag route. The dark style is applied only when
 * the theme manager reports a dark theme for the activity.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import android.view.View
import androidx.core.content.ContextCompat
import com.github.zawadz88.materialpopupmenu.popupMenu
import app.deeplink.RouteLauncher
import app.data.wallet.ThemeManager
import fm.welvilin.audiobook.radio.podcastz.R

class TagClickListener(private val activity: DownloadedActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        popupMenu {
            if (ThemeManager.isDarkTheme(activity)) {
                style = R.style.qs
            }
            section {

                customItem(TagPopupMenuAction(TagPopupMenuState(activity)))

                val tags = activity.mRootStore.tags.tags
                for (tag in tags) {
                    // Each tag entry gets its own fresh TagPopupMenuState, with the section
                    // builder passed in as this.
                    customItem(TagSectionItemAction(tag, TagPopupMenuState(activity), this))
                }
            }

            // Entry for creating a new tag
            section {
                item {
                    label = "+ " + activity.getString(R.string.zs)
                    labelColor = ContextCompat.getColor(activity, R.color.kb)
                    callback = { RouteLauncher.openNewTag(null, null) }
                }
            }
        }.show(activity, view)
    }
}

// The store's tags under the name this menu reads: the root store's channel record.
private val app.store.reducers.RootStore.tags: app.tags.store.ChannelRecord
    get() = recordState
