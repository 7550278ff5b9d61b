/*
 * Builds the popup entry for one tag. Its row shows the tag name, with a check mark when the tag
 * equals the activity's selected tag. Choosing it stores the tag as the selection, puts it in the
 * activity's title view and posts a tag event. It mirrors the all-tags entry in
 * TagPopupMenuAction, using the same row layout and view ids.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder

import fm.welvilin.audiobook.radio.podcastz.R

import app.playback.event.StringTagHolder

/**
 * Configures one tag entry of the tag popup menu section.
 */
class TagSectionItemAction(private val tag: String, private val owner: TagPopupMenuState, private val section: MaterialPopupMenuBuilder.SectionHolder)
    : (MaterialPopupMenuBuilder.CustomItemHolder) -> Unit {
    override fun invoke(item: MaterialPopupMenuBuilder.CustomItemHolder) {
        with(item) {
            layoutResId = R.layout.item_popup_tag
            viewBoundCallback = { view ->
                view.findViewById<TextView>(R.id.tag_title_tv).text = tag
                view.findViewById<ImageView>(R.id.selected_img).visibility = if (tag == owner.outer.outer.activity.selectedTag) View.VISIBLE else View.INVISIBLE
            }
            callback = {
                with(owner.outer.outer.activity) {
                    // The selection is stored before the event is posted, so anything reading
                    // selectedTag afterwards sees the new tag.
                    selectedTag = tag
                    findViewById<TextView>(R.id.tag_title_tv).text = tag
                    // The false flag marks a specific tag rather than the all-tags choice.
                    eventBus.post(StringTagHolder(false, tag))
                }
            }
        }
    }
}
