/*
 * Shows a popup menu, anchored to the clicked view, for choosing the tag filter of the subscribed
 * list or starting a new tag. The first section has an "all tags" row and one row per stored tag,
 * and each row shows its check image only when it matches the fragment's current selection.
 * Picking a row updates the fragment's fields, its subtitle, the saved preference, and then posts
 * a TagHolder on the event bus. The second section opens the new-tag route.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import app.channel.*
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.data.wallet.ThemeManager
import app.deeplink.RouteLauncher
import app.playback.event.TagHolder
import com.github.zawadz88.materialpopupmenu.popupMenu
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Reads and writes the fragment's selection state directly, and needs the fragment attached,
 * because its context is force-unwrapped.
 */
internal class TagClickListener(private val fragment: MainSubscribedFragmentNew) : View.OnClickListener {

    override fun onClick(v: View) {
        val popupMenu = popupMenu {
            if (ThemeManager.isDarkTheme(fragment.context)) {
                style = R.style.PopupMenuDark
            }
            section {
                // First entry clears the tag filter
                customItem {
                    layoutResId = R.layout.item_popup_tag
                    // A null or empty selectedTag both count as "all tags", so this row is checked
                    // in either case.
                    viewBoundCallback = { view ->
                        view.findViewById<TextView>(R.id.tag_title_tv).text = fragment.getString(R.string.all_tags)
                        view.findViewById<ImageView>(R.id.selected_img).visibility =
                            if (fragment.selectedTag.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                    }
                    // isNoTagFilter is set before the post because the TagHolder is built from
                    // that field.
                    callback = {
                        fragment.isNoTagFilter = true
                        fragment.selectedTag = ""
                        (fragment.view?.findViewById<View>(R.id.sub_title_tv) as TextView).text =
                            fragment.getString(R.string.all_tags)
                        fragment.mPreferencesManager.tagsSelected = ""
                        fragment.mRxEventBus.post(TagHolder(fragment.isNoTagFilter, ""))
                    }
                }
                // Rows follow the store's tag order, and a tag appearing twice gets two rows, both
                // checked when selected.
                fragment.mRootStore.tags.tags.forEach { tag ->
                    customItem {
                        layoutResId = R.layout.item_popup_tag
                        viewBoundCallback = { view ->
                            view.findViewById<TextView>(R.id.tag_title_tv).text = tag
                            view.findViewById<ImageView>(R.id.selected_img).visibility =
                                if (tag == fragment.selectedTag) View.VISIBLE else View.INVISIBLE
                        }
                        callback = {
                            fragment.isNoTagFilter = false
                            fragment.selectedTag = tag
                            (fragment.view?.findViewById<View>(R.id.sub_title_tv) as TextView).text = tag
                            fragment.mPreferencesManager.tagsSelected = tag
                            fragment.mRxEventBus.post(TagHolder(fragment.isNoTagFilter, tag))
                        }
                    }
                }
            }
            section {
                item {
                    label = "+ " + fragment.getString(R.string.new_tag)
                    // Throws if the fragment is detached when the menu is built.
                    labelColor = ContextCompat.getColor(fragment.context!!, R.color.popup_add_tag_text)
                    callback = { RouteLauncher.openNewTag(null, null) }
                }
            }
        }
        popupMenu.show(fragment.context!!, v)
    }
}
