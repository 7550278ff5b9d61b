package fm.welvilin.audio.radio.podcast.ui.search.audiobook

import android.view.View
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.data.model.Category

/**
 * The audiobook search's category header: a click opens that category's audiobook list, its source
 * the fragment's search log prefix with the keyword.
 */
class CategoryHeaderClickListener(private val fragment: SearchAudiobooksFragment, private val category: Category) : View.OnClickListener {

    override fun onClick(v: View) {
        RouteLauncher.openAudiobookChannel(category.id, category.name, fragment.searchLogPrefix + fragment.keyword)
    }
}
