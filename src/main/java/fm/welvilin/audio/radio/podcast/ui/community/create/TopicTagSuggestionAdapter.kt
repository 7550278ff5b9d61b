package fm.welvilin.audio.radio.podcast.ui.community.create

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject

/**
 * The topic tags suggested for the keyword being typed in the post editor (TopicSuggestionConsumer
 * fills it, TagSuggestionClickListener inserts the tapped tag). A row shows the tag with its "#".
 */
class TopicTagSuggestionAdapter @Inject constructor() :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.community_item_topic_suggestion) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        (helper.itemView as TextView).text = "#" + (item ?: "")
    }
}
