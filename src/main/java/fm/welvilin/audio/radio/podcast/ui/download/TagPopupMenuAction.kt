/*
 * Configures the popup's "all tags" entry. Its row shows a check mark when the activity has no
 * selected tag. Choosing it clears the selection, resets the activity's title and posts a tag
 * event. The activity is reached through the owner's outer chain.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

import fm.welvilin.audiobook.radio.podcastz.R

import app.playback.event.StringTagHolder

class TagPopupMenuAction(private val owner: TagPopupMenuState) : (MaterialPopupMenuBuilder.CustomItemHolder) -> Unit {
    override fun invoke(item: MaterialPopupMenuBuilder.CustomItemHolder) {
        with(item) {
            layoutResId = R.layout.item_popup_tag
            viewBoundCallback = { view ->
                view.findViewById<TextView>(R.id.tag_title_tv).text = owner.outer.outer.activity.getString(R.string.all_tags)
                view.findViewById<ImageView>(R.id.selected_img).visibility = if (owner.outer.outer.activity.selectedTag.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
            }
            callback = {
                with(owner.outer.outer.activity) {
                    selectedTag = ""
                    // This looks up tag_title_tv in the activity's own layout, not in the menu
                    // row.
                    findViewById<TextView>(R.id.tag_title_tv).text = getString(R.string.all_tags)
                    // The true flag with an empty tag marks the all-tags choice, whereas single
                    // tag entries post false.
                    eventBus.post(StringTagHolder(true, ""))
                }
            }
        }
    }
}
