/*
 * Opens the category channel screen for the category bound at construction, passing an empty third
 * argument and the source "srch", then sets the hosting SearchActivity's quitLogged flag.
 */
package ui.search.audiobook

import android.view.View
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.data.model.Category
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity
import fm.welvilin.audio.radio.podcast.ui.search.audiobook.SearchAudiobooksFragment

class AudiobookClickListener constructor(val fragment: SearchAudiobooksFragment, val category: Category)
    : View.OnClickListener {
    override fun onClick(view: View) {
        RouteLauncher.openCategoryChannel(category.id, category.name, "", "srch")
        (fragment.activity as? SearchActivity)?.quitLogged = true
    }
}
